package k7

import app.common.DataStoreSetup
import android.view.View
import state.AppState
import com.lxj.xpopup.core.PopupInfo as PopupConfig
import app.downgrade.Analytics
import com.dratedor.oversea.comic.ui.setting.SettingActivity
import com.dratedor.oversea.comic.view.dialog.CenterTipDialog

/**
 * Handles clicks on the settings screen, with all three modes sharing one throttle kept in
 * lastClickTime. Modes 0 and 1 behave identically: they open the login dialog only when no user is
 * signed in. Any other mode builds and shows a centered tip dialog whose cancel and confirm
 * buttons run SettingDialogAction modes 1 and 2, then logs an analytics event. Each instance keeps
 * its own lastClickTime, so the throttle applies per listener and not across listeners.
 */
class ThrottledClickListener(val activity: SettingActivity, val mode: Int) :
    View.OnClickListener {
    /**
     * Starting at 0 means the first click always passes, because the current time is far past 500.
     */
    var lastClickTime = 0L

    // Clicks within 500 ms of the previous accepted click are ignored.
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val currentTime = System.currentTimeMillis()
                // The comparison is strict, so a click exactly 500 ms later is dropped. For
                // example, after a click accepted at 1000, a click at 1400 is ignored and leaves
                // the time unchanged, while a click at 1501 is accepted.
                if (currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime
                    if (AppState.user == null) {
                        activity.loginDialog.show()
                    }
                }
            }

            1 -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime
                    if (AppState.user == null) {
                        activity.loginDialog.show()
                    }
                }
            }

            else -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime
                    // The popup options are set before the dialog is created and are attached to
                    // it through popupConfig.
                    val config = PopupConfig().apply {
                        isAlignEnd = true
                        isFitInSreen = true
                        isOutSideTouch = true
                        marginLeft = 0
                        marginTop = null
                        marginRight = null
                        isShowArrow = true
                        isCutOut = true
                        marginBottom = 0
                        shadowEnable = true
                        backgroundColor = true
                    }
                    val dialog = CenterTipDialog(activity).apply {
                        title = DataStoreSetup.getStringOrEmpty(2131755247)
                        // Cancel, mode 1, only logs. Confirm, mode 2, logs and then launches the
                        // logout request.
                        cancelListener = SettingDialogAction(this@ThrottledClickListener.activity, 1)
                        confirmListener = SettingDialogAction(this@ThrottledClickListener.activity, 2)
                        popupConfig = config
                    }
                    dialog.show()
                    // The event is logged only for accepted clicks, after the dialog is shown.
                    Analytics.logEvent("setPageClick", mapOf("quitPage" to "click"))
                }
            }
        }
    }
}
