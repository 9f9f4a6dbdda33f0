package tasks

import com.dratedor.oversea.comic.model.Task
import com.dratedor.oversea.comic.ui.task.TaskCenterViewModel
import kotlin.coroutines.Continuation
import o7.loadTaskList

/** The request TaskCenterViewModel.claimTasks runs: the user's task list. */
class ClaimTasksLambda(val viewModel: TaskCenterViewModel, completion: Continuation<Any?>?) : suspend () -> Task? {
    override suspend fun invoke(): Task? = loadTaskList(viewModel)
}

/**
 * claimTasks' answer: the task list goes to signInLiveData, whose observer (TaskResultHandler)
 * keeps it in AppState, sets up the timed tasks and builds the screen's list.
 */
class ClaimTasksFailureLambda(val viewModel: TaskCenterViewModel, completion: Continuation<Any?>?) : suspend (Task?) -> Unit {
    override suspend fun invoke(task: Task?) {
        viewModel.signInMutableLiveData.value = task
    }
}

/**
 * A task marked done: the done and success flags are raised (the reader shows the tip of the task
 * it finished, reading or following; the task centre its reward), and the task list is fetched
 * again, so its status shows.
 */
class TaskCompleteHandler(val viewModel: TaskCenterViewModel, completion: Continuation<Any?>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        viewModel.doneLiveData.value = true
        viewModel.successLiveData.value = true
        viewModel.claimTasks()
    }
}
