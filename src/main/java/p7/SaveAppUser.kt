/*
 * Sets the user on AppState, updates AppState.userInfo, then persists the encoded user under
 * s_app_user_info, in that order.
 */
package p7

import A3.UserJsonEncoder
import state.AppState
import com.dratedor.oversea.comic.model.User
import app.comic.task.LoginUtils

suspend fun saveAppUser(user: User) {
    AppState.user = user
    AppState.userInfo.update(user)
    val json = UserJsonEncoder.encode(user)
    LoginUtils.saveValue(json, "s_app_user_info")
}
