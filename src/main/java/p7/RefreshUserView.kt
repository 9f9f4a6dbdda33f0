/*
 * Only calls the view model's refreshUserInfo, suspending until that call returns.
 */
package p7

import com.dratedor.oversea.comic.ui.user.UserViewModel

suspend fun refreshUserView(viewModel: UserViewModel) {
    viewModel.refreshUserInfo()
}
