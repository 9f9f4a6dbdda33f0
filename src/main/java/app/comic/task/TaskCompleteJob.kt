/*
 * Reports one task as completed to the API and posts event 1063 with the task when the code is
 * 200. It then shows TaskTipPresenter unless the activity is a TaskCenterActivity, and any
 * exception is only logged.
 */
package app.comic.task

import android.util.Log
import com.dratedor.oversea.comic.api.ApiResult
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.Task
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import B6.BaseEvent as EventMessage
import v7.TaskTipPresenter
import org.greenrobot.eventbus.EventBus

object TaskCompleteJob {

    suspend fun run(task: Task.TaskType.TaskItem, activity: B6.BaseActivity<*>) {
        try {
            val result: ApiResult<*> = RetrofitClient.apiService.taskComplete(task.id)
            if (result.code == 200) {
                EventBus.getDefault().post(EventMessage(1063, task))
            }
            // The tip is shown whatever the result code was, unless the user is already in
            // TaskCenterActivity.
            if (activity !is TaskCenterActivity) {
                TaskTipPresenter.show(activity, task, false)
            }
        } catch (e: Exception) {
            Log.e(
                "Permen_Comic",
                "TimeTaskUtil -> init: online task complete error, minute = " + task.taskTimes + ", error = " + e.message
            )
        }
    }
}
