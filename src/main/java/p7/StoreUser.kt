/*
 * Writes the user to AppState.user and AppState.userInfo, then saves its encoded form under the
 * s_app_user_info key.
 */
package p7

import A3.UserJsonEncoder
import state.AppState
import com.dratedor.oversea.comic.model.User
import app.comic.task.LoginUtils

suspend fun storeUser(user: User) {
    AppState.user = user
    AppState.userInfo.update(user)
    val json = UserJsonEncoder.encode(user)
    LoginUtils.saveValue(json, "s_app_user_info")
}
