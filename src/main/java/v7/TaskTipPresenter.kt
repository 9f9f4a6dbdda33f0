/*
 * Shows the TaskCompleteNotification overlay for a task: remembers the task for TaskTipClick, logs
 * the show, installs and shows the overlay, binds the task to its view holder and schedules a
 * TaskTipHide three seconds later.
 */
package v7

import com.petterp.floatingx.FloatingX as OverlayRegistry
import app.downgrade.Analytics
import B6.BaseActivity
import v7.TaskTipHide as kazuya_2
import com.dratedor.oversea.comic.model.Task
import k5.RefreshListener

object TaskTipPresenter {
    var currentTask: Task.TaskType.TaskItem? = null

    fun show(activity: BaseActivity<*>, task: Task.TaskType.TaskItem, autoHide: Boolean) {
        currentTask = task
        Analytics.logEvent("pageShow", mapOf("taskTipPageShow" to task.id))
        TaskTipFloat.install(activity)
        OverlayRegistry.control("TaskCompleteNotification").show(activity)
        val controller = OverlayRegistry.control("TaskCompleteNotification")
        val fxViewHolder = controller.viewHolder
        // Binding is skipped when the overlay has no view holder yet.
        if (fxViewHolder != null) {
            val binder =
                RefreshListener(4, task)
            binder.bind(fxViewHolder)
        }
        activity.window.decorView.postDelayed(kazuya_2(autoHide, activity), 3000)
    }
}
