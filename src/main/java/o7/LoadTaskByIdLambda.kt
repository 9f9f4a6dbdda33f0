package o7

import com.dratedor.oversea.comic.ui.task.TaskCenterViewModel

/**
 * Task Completion Lambda
 */
suspend fun loadTaskById(model: TaskCenterViewModel, taskId: Int): Any? {
    // Sends taskId to taskComplete and returns its result unchanged.
    return model.taskApi.taskComplete(taskId)
}
