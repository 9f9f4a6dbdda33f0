/*
 * Waits 1.5 seconds, then asks the server for check-in data unless the config's task centre switch
 * is 0, and passes the result to CheckInEmitter. RefreshTasksAfterDelay wraps this as a suspend
 * block that takes a CoroutineScope, so a coroutine launcher can run it.
 */
package o7

import B6.ApiViewModel
import state.AppState
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import kotlinx.coroutines.delay
import com.dratedor.oversea.comic.model.CheckIn
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Refresh Tasks After Delay
 */
suspend fun refreshTasksAfterDelay(activity: TaskCenterActivity) {
    delay(1500L)
    val currentContext = TaskCenterActivity.defaultValue
    val viewModel = activity.taskCenterViewModel
    val taskSwitch = AppState.config
    // A null config counts as switched on.
    if (taskSwitch == null || taskSwitch.taskCenterSwitch != 0) {
        ApiViewModel.launchRequest(
            viewModel,
            { viewModel.taskApi.checkIn() },
            CheckInEmitter(viewModel, null) as suspend (CheckIn) -> Unit
        )
    }
}

/** The block TaskCenterActivity launches in its lifecycleScope: refreshTasksAfterDelay for the activity. */
class RefreshTasksAfterDelay(val activity: TaskCenterActivity, completion: Continuation<Any?>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = refreshTasksAfterDelay(activity)
}
