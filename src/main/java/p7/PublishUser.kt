package p7

import A3.UserJsonEncoder
import C6.AppState
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.ui.user.UserViewModel
import app.comic.task.LoginUtils

suspend fun publishUser(viewModel: UserViewModel, user: User) {
    AppState.currentUser = user
    AppState.userCache.put(user)
    val json = UserJsonEncoder.encode(user)
    LoginUtils.saveValue(json, "s_app_user_info")
    // Observers of userUpdates get the user only after state, cache and storage are written.
    viewModel.userUpdates.emit(user)
}
