package p7

import A3.UserJsonEncoder
import C6.AppState
import com.dratedor.oversea.comic.model.User
import app.comic.task.LoginUtils

suspend fun storeUser(user: User) {
    // This writes the same key in the same order as saveAppUser.
    AppState.currentUser = user
    AppState.userCache.put(user)
    val json = UserJsonEncoder.encode(user)
    LoginUtils.saveValue(json, "s_app_user_info")
}
