/*
 * Runs settings-screen dialog button actions, chosen by the mode fixed at construction. Modes 0
 * and 1 only log an analytics click event. Any other mode logs a confirm event and then starts
 * logout.
 */
package k7

import app.downgrade.Analytics
import com.dratedor.oversea.comic.ui.setting.SettingActivity
import p7.LogoutFinish
import p7.LogoutRequest
import p7.LogoutSuccess

class SettingDialogAction(val activity: SettingActivity, val mode: Int) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                Analytics.logEvent("cachePageClick", mapOf("quit" to "click"))
            }

            1 -> {
                Analytics.logEvent("quitPopClick", mapOf("quit" to "click"))
            }

            else -> {
                Analytics.logEvent("quitPopClick", mapOf("confirm" to "click"))
                // The request, success and finish handlers are each built over this same view
                // model, which is passed in as the apply receiver.
                activity.userViewModel.value.apply {
                    launchRequest(
                        LogoutRequest(this, null),
                        LogoutSuccess(this, null),
                        onComplete = LogoutFinish(this, null),
                    )
                }
            }
        }
    }
}
