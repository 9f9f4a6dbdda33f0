/*
 * Handles a click on a task row, first by the task's status and then by its type. For status 0,
 * type 3 stores the id in lastPosition and calls miwatasu on bindEmailDialog, types 0, 1 and 4
 * close the activity, and type 5 opens this app's store page. Status 1 records the id and, unless
 * the task centre switch is 0, sends a doTask request whose result goes to DoneFlagSetter. Any
 * other status does nothing.
 */
package o7

import android.content.Intent
import android.net.Uri
import B6.ApiViewModel
import state.AppState
import com.drake.brv.BindingAdapter.BindingViewHolder as ClickItemView
import com.dratedor.oversea.comic.model.Task
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import o7.DoneFlagSetter as TaskDoneHandler

/**
 * Click listener for task items
 */
class TaskItemClickHandler(
    private val activity: TaskCenterActivity
) : Function2<ClickItemView, Int, Unit> {

    override fun invoke(viewHolder: ClickItemView, position: Int) {
        val item = viewHolder.getModel<Task.TaskType.TaskItem>()
        
        when (item.status) {
            0 -> {
                val currentContext = TaskCenterActivity.defaultValue
                when (item.taskType) {
                    3 -> {
                        activity.lastPosition = item.id
                        activity.bindEmailDialog.miwatasu()
                    }
                    4 -> activity.finish()
                    5 -> {
                        val packageName = activity.packageName
                        var success = false
                        // An empty package name skips the launch and leaves needsTaskRefresh
                        // false.
                        if (packageName.length != 0) {
                            try {
                                val intent = Intent("android.intent.action.VIEW")
                                intent.data = Uri.parse("market://details?id=$packageName")
                                // The intent is pinned to the Play Store app. If that app is
                                // missing, startActivity throws, the exception is logged and
                                // success stays false.
                                intent.setPackage("com.android.vending")
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                activity.startActivity(intent)
                                success = true
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // needsTaskRefresh becomes true only when the store intent started without
                        // throwing.
                        activity.needsTaskRefresh = success
                    }
                    0, 1 -> activity.finish()
                }
            }
            1 -> {
                activity.pendingPosition = item.id
                val viewModel = activity.taskCenterViewModel
                val groupId = item.parentType
                val idStr = item.id.toString()
                
                val taskSwitch = AppState.config
                // A null config counts as switched on, and only a switch value of 0 blocks the
                // request.
                if (taskSwitch == null || taskSwitch.taskCenterSwitch != 0) {
                    ApiViewModel.launchRequest(
                        viewModel,
                        { viewModel.taskApi.doTask(groupId, "0", idStr) },
                        TaskDoneHandler(viewModel, null) as suspend (Any?) -> Unit
                    )
                }
            }
        }
    }
}
