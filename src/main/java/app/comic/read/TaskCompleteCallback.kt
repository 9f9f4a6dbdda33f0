/*
 * Shows the activity's pending task tip only on a true result when a pending task exists.
 * Otherwise nothing happens.
 */
package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadActivity
import v7.TaskTipPresenter

class TaskCompleteCallback(
    val activity: ReadActivity
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            val task = activity.pendingTask
            if (task != null) {
                TaskTipPresenter.show(activity, task, true)
            }
        }
    }
}
