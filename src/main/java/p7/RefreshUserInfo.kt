/*
 * Suspending wrapper that delegates directly to the view model's refreshUserInfo.
 */
package p7

import com.dratedor.oversea.comic.ui.user.UserViewModel

suspend fun refreshUserInfo(viewModel: UserViewModel) {
    viewModel.refreshUserInfo()
}
