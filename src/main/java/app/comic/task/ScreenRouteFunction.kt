/*
 * Packs two activity hooks into one untyped two-argument function chosen by index: 0 relaunches
 * the tracked launch activity, and any other index runs a once-a-day check. The companion keeps
 * ROUTE_ACTIVITY for index 0 and dayTick for index 1.
 */
package app.comic.task

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import B6.BaseActivity
import kotlinx.coroutines.launch
import java.util.Calendar

class ScreenRouteFunction(
    val index: Int,
) : kotlin.Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        return when (index) {
            // Restarts into the launch activity when the screen is recreated from saved state
            0 -> {
                val activity = p1 as BaseActivity<*>
                val bundle = p2 as Bundle?
                val launchClass = ActivityTracker.lastActivityClass
                if (bundle != null && launchClass != null) {
                    val intent = Intent(activity, launchClass).apply {
                        // Clearing the task drops the recreated stack so the launch activity
                        // starts fresh, and returning true tells the caller this activity is
                        // finishing.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    activity.startActivity(intent)
                    activity.finish()
                    true
                } else {
                    false
                }
            }
            // Starts the daily job when the calendar day differs from the last run
            else -> {
                val currentTimestamp = System.currentTimeMillis()
                val lastRunTime = TimeTaskUtil.lastSyncTime
                val todayCalendar = Calendar.getInstance().apply { timeInMillis = currentTimestamp }
                val lastRunTimeCalendar = Calendar.getInstance().apply { timeInMillis = lastRunTime }
                // Local calendar dates are compared, so 23:59 one day and 00:01 the next differ
                // and run the job, while a lastSyncTime of 0 reads as a 1970 date and runs too.
                val isNeedRun = (todayCalendar.get(Calendar.YEAR) != lastRunTimeCalendar.get(Calendar.YEAR) || todayCalendar.get(Calendar.MONTH) != lastRunTimeCalendar.get(Calendar.MONTH) || todayCalendar.get(Calendar.DAY_OF_MONTH) != lastRunTimeCalendar.get(Calendar.DAY_OF_MONTH))
                if (isNeedRun) {
                    // With no top activity nothing launches, and the job is tied to that
                    // activity's lifecycle scope.
                    ActivityTracker.topActivity()?.let {
                        it.lifecycleScope.launch { TaskListFetchJob.run() }
                    }
                }
                Unit
            }
        }
    }

    companion object {
        val ROUTE_ACTIVITY = ScreenRouteFunction(0)
        val dayTick = ScreenRouteFunction(1)
    }
}
