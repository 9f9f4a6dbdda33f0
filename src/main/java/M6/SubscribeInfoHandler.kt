/*
 * Records in AppState and in persisted storage whether subscription SKUs must load, based on the
 * renewal status; status 2 also refreshes user info.
 */
package M6

import com.dratedor.oversea.comic.model.SubscribeInfo
import com.dratedor.oversea.comic.ui.home.MainActivity
import state.AppState
import app.comic.task.LoginUtils

suspend fun SubscribeInfoHandler(subscribeInfo: SubscribeInfo, activity: MainActivity) {
    // Only 1 and 2 count, so a status of 0 saves false.
    val isSubscriber = subscribeInfo.isRenewal == 1 || subscribeInfo.isRenewal == 2
    AppState.needLoadSubscribeSku = isSubscriber
    LoginUtils.saveValue(isSubscriber, "s_app_need_load_subscribe_sku")
    if (subscribeInfo.isRenewal == 2) {
        activity.userViewModel.refreshUserInfo()
    }
}
