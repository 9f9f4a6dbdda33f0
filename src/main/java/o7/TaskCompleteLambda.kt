/*
 * Returns the task API's completion response for the given task id.
 */
package o7

import com.dratedor.oversea.comic.ui.task.TaskCenterViewModel

/**
 * Task Completion Lambda
 */
suspend fun completeTask(model: TaskCenterViewModel, taskId: Int): Any? {
    return model.taskApi.taskComplete(taskId)
}
