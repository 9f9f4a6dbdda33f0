/*
 * On a true result, shows the activity's task tip for its current taskItem; a false result or a
 * null taskItem does nothing.
 */
package app.comic.read

import v7.TaskTipPresenter
import com.dratedor.oversea.comic.ui.read.ReadActivity

class TaskCompleteHandler(val activity: ReadActivity) : (Boolean) -> Unit {
    override fun invoke(complete: Boolean) {
        if (!complete) return
        activity.taskItem?.let {
            TaskTipPresenter.show(activity, it, false)
        }
    }
}
