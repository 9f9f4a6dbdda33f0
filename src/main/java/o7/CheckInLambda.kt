/*
 * Suspends while the view model's repository requests the given rule.
 */
package o7

import com.dratedor.oversea.comic.ui.task.TaskCenterViewModel

suspend fun checkInLambda(taskCenterViewModel: TaskCenterViewModel, rule: String) =
    taskCenterViewModel.repository.request(rule)
