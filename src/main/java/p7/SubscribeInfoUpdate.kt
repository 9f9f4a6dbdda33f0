/*
 * Passes the given SubscribeInfo to the view model's subscribeInfoEvents.emit, suspending until
 * that emit call returns.
 */
package p7

import com.dratedor.oversea.comic.model.SubscribeInfo
import com.dratedor.oversea.comic.ui.user.UserViewModel

suspend fun subscribeInfoUpdate(viewModel: UserViewModel, info: SubscribeInfo) {
    viewModel.subscribeInfoEvents.emit(info)
}
