/*
 * Returns the task API's task list response, which may be null.
 */
package o7

import com.dratedor.oversea.comic.model.Task
import com.dratedor.oversea.comic.ui.task.TaskCenterViewModel

/**
 * Load Task List
 */
suspend fun loadTaskList(model: TaskCenterViewModel): Task? {
    return model.taskApi.getTaskList()
}
