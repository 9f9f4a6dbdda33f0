/*
 * Handles a tap on the task tip: cancels the TaskCompleteNotification overlay, then, if a current
 * activity exists, logs the click with the shown task's id, or -1 when none, and opens
 * TaskCenterActivity.
 */
package v7

import com.petterp.floatingx.FloatingX as OverlayRegistry
import app.downgrade.Analytics
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import android.content.Intent
import android.view.View
import app.comic.task.ActivityTracker

class TaskTipClick : View.OnClickListener {

    override fun onClick(view: View) {
        // 先关闭弹窗
        OverlayRegistry.control("TaskCompleteNotification").cancel()
        val activity = ActivityTracker.currentActivity() ?: return
        val task = TaskTipPresenter.currentTask
        val id = if (task != null) task.id else -1
        Analytics.logEvent("pageClick", mapOf("taskTipPageClick" to id))
        val intent = Intent(activity, TaskCenterActivity::class.java)
        activity.startActivity(intent)
    }
}
