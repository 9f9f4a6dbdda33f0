package o7

import com.dratedor.oversea.comic.ui.task.TaskCenterViewModel
import kotlin.coroutines.Continuation

/**
 * Task Completion Lambda
 */
suspend fun loadTaskById(model: TaskCenterViewModel, taskId: Int): Any? {
    // Sends taskId to taskComplete and returns its result unchanged.
    return model.taskApi.taskComplete(taskId)
}

/** The request TaskCenterViewModel.loadTaskById runs: marks the task done on the server. */
class LoadTaskByIdLambda(val model: TaskCenterViewModel, val taskId: Int, completion: Continuation<Any?>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = loadTaskById(model, taskId)
}
