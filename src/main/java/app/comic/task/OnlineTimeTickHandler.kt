/*
 * Handles each tick of the online-minute timer. It adds one to the shared
 * TimeTaskUtil.onlineMinutes, posts event 1062 and saves the total under minutesKey. On ticks
 * whose buds value is in TimeTaskUtil.minuteNodes, it also starts TaskCompleteJob for matching
 * time tasks in the top activity's scope.
 */
package app.comic.task

import androidx.lifecycle.lifecycleScope
import state.AppState
import com.dratedor.oversea.comic.model.Task
import B6.BaseEvent as EventMessage
import com.drake.net.time.Interval as kazuya_2
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Invoked on each tick of the online minute timer.
 */
class OnlineTimeTickHandler(private val minutesKey: String) : (kazuya_2, Long) -> Unit {

    override fun invoke(timer: kazuya_2, tick: Long) {
        TimeTaskUtil.onlineMinutes = TimeTaskUtil.onlineMinutes + 1L
        EventBus.getDefault().post(EventMessage(1062, timer.buds))
        LoginUtils.storePreference(TimeTaskUtil.onlineMinutes, minutesKey)
        if (TimeTaskUtil.minuteNodes.contains(timer.buds)) {
            val activity = ActivityTracker.topActivity()
            // With no foreground activity the minute is still counted and saved, but no task
            // completes.
            if (activity == null) return
            val list = AppState.task?.normalList?.list
                ?.filter { (it as Task.TaskType.TaskItem).taskType == 1 }
                ?.toList() ?: return
            for (item in list) {
                // Integer division means taskTimes of 600 or 659 both match at 10 minutes.
                if (item.taskTimes / 60 == TimeTaskUtil.onlineMinutes.toInt()) {
                    activity.lifecycleScope.launch {
                        TaskCompleteJob.run(item as Task.TaskType.TaskItem, activity)
                    }
                }
            }
        }
    }
}
