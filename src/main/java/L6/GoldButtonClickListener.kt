/*
 * Handles the gold screen's button clicks, with kind fixing the action. Kind 0 opens the
 * configured contact URL. Kind 1 shows a new GoldDescriptionDialog. Kind 2 shows the activity's
 * shared first-charge dialog. Any other kind opens VipActivity. Every branch passes the same
 * debounce on lastClickTime first, so each listener instance has its own 500 ms window. Kinds 2
 * and above also log a coinPageClick analytics event.
 */
package L6

import android.content.Intent
import android.net.Uri
import android.view.View
import app.downgrade.Analytics
import com.lxj.xpopup.core.PopupInfo as PopupConfig
import state.AppState
import com.lxj.xpopup.core.BasePopupView
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import com.dratedor.oversea.comic.view.dialog.GoldDescriptionDialog

class GoldButtonClickListener(
    val activity: GoldActivity,
    val kind: Int
) : View.OnClickListener {
    // 防止 500ms 内重复点击
    var lastClickTime: Long = 0

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val currentTime = System.currentTimeMillis()
                // The gap must be strictly greater than 500. After an accepted click at 1000 ms, a
                // click at 1500 ms is ignored and one at 1501 ms is accepted.
                if ((currentTime - lastClickTime) > 500) {
                    lastClickTime = currentTime
                    // The timestamp is already updated when a missing contactUrl makes this
                    // return, so that click still blocks the next 500 ms.
                    val serServiceUrl = AppState.config?.contactUrl ?: return
                    val intentSer = Intent(Intent.ACTION_VIEW)
                    // ACTION_VIEW with the parsed URI lets the system pick the app that opens the
                    // contact link.
                    intentSer.data = Uri.parse(serServiceUrl)
                    activity.startActivity(intentSer)
                }
                return
            }
            1 -> {
                val currentTime = System.currentTimeMillis()
                if ((currentTime - lastClickTime) > 500) {
                    lastClickTime = currentTime
                    // The dialog closes on back press or an outside tap. The other fields are set
                    // to the same values as in the other popup configs of these listeners.
                    val config = PopupConfig().apply {
                        this.dismissOnBackPressed = true
                        this.dismissOnTouchOutside = true
                        this.autoDismiss = true
                        this.maxWidth = 0
                        this.atView = null
                        this.touchPoint = null
                        this.hasShadowBg = true
                        this.hasStatusBar = true
                        this.maxHeight = 0
                        this.requestFocus = true
                        this.moveUpToKeyboard = true
                    }
                    // Each accepted click builds a new description dialog rather than reusing one.
                    val descriptionDialog: BasePopupView = GoldDescriptionDialog(activity)
                    descriptionDialog.kaori = config
                    descriptionDialog.miwatasu()
                }
                return
            }
            2 -> {
                val currentTime = System.currentTimeMillis()
                if ((currentTime - lastClickTime) > 500) {
                    lastClickTime = currentTime
                    val config = PopupConfig().apply {
                        this.dismissOnBackPressed = true
                        this.dismissOnTouchOutside = true
                        this.autoDismiss = true
                        this.maxWidth = 0
                        this.atView = null
                        this.touchPoint = null
                        this.hasShadowBg = true
                        this.hasStatusBar = true
                        this.maxHeight = 0
                        this.requestFocus = true
                        this.moveUpToKeyboard = true
                    }
                    // This dialog instance belongs to the activity and is reused, so its config is
                    // reassigned on every accepted click.
                    val firstChargeDialog: BasePopupView = activity.goldFirstChargeDialog
                    firstChargeDialog.kaori = config
                    firstChargeDialog.miwatasu()
                    Analytics.trackEvent("coinPageClick", mapOf("specialKoinClick" to "clicked"))
                }
                return
            }
            else -> {
                val currentTime = System.currentTimeMillis()
                if ((currentTime - lastClickTime) > 500) {
                    lastClickTime = currentTime
                    val intent = Intent(activity, VipActivity::class.java)
                    // The "from" extra tells VipActivity the wallet button was the entry point,
                    // unlike "coinPage" used by GoldNavClickListener.
                    intent.putExtra("from", "walletVip")
                    activity.startActivity(intent)
                    Analytics.trackEvent("coinPageClick", mapOf("coinPageVipClick" to "clicked"))
                }
                return
            }
        }
    }
}
