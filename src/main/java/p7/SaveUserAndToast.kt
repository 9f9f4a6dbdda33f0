/*
 * Applies the user to AppState and its userInfo, persists the encoded user under s_app_user_info,
 * then shows the change_success string through ToastUtils.
 */
package p7

import A3.UserJsonEncoder
import B5.ToastUtils
import state.AppState
import app.common.DataStoreSetup
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.User
import app.comic.task.LoginUtils

suspend fun saveUserAndToast(user: User) {
    AppState.user = user
    AppState.userInfo.update(user)
    val json = UserJsonEncoder.encode(user)
    LoginUtils.saveValue(json, "s_app_user_info")
    // The message is fetched only after saveValue returns, so an exception from saving skips the
    // toast.
    val successMsg = DataStoreSetup.getStringOrEmpty(R.string.change_success)
    ToastUtils.show(successMsg)
}
