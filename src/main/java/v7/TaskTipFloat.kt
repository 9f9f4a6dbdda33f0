package v7

import android.app.Activity
import com.dratedor.oversea.comic.R
import com.petterp.floatingx.FloatingX
import com.petterp.floatingx.assist.FxGravity
import com.petterp.floatingx.assist.helper.AppHelper

/**
 * The task-complete tip is a FloatingX float under the tag TaskTipPresenter shows and TaskTipClick
 * closes; TaskTipCallbacks makes its "view all" open the task centre. It is installed on first use.
 */
object TaskTipFloat {
    const val TAG = "TaskCompleteNotification"

    fun install(activity: Activity) {
        if (FloatingX.configs.containsKey(TAG)) return
        val builder = AppHelper.newBuilder()
        builder.setContext(activity)
        builder.setTag(TAG)
        builder.layoutId = R.layout.view_task_tip
        builder.setGravity(FxGravity.TOP_OR_CENTER)
        builder.viewLifecycle = TaskTipCallbacks()
        FloatingX.install(builder.build())
    }
}

/** Posted 3 s after the tip shows: the tip goes away again (autoHide as the presenter passed it). */
class TaskTipHide(val autoHide: Boolean, val activity: Activity) : Runnable {
    override fun run() {
        FloatingX.configs[TaskTipFloat.TAG]?.hide()
    }
}
