/*
 * Sets the user on AppState and its userInfo, persists the encoded user under the s_app_user_info
 * key, then emits it to the view model's userUpdates.
 */
package p7

import A3.UserJsonEncoder
import state.AppState
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.ui.user.UserViewModel
import app.comic.task.LoginUtils

suspend fun publishUser(viewModel: UserViewModel, user: User) {
    AppState.user = user
    AppState.userInfo.update(user)
    val json = UserJsonEncoder.encode(user)
    LoginUtils.saveValue(json, "s_app_user_info")
    // Emitting comes last, so collectors run after AppState already holds this user.
    viewModel.userUpdates.emit(user)
}
