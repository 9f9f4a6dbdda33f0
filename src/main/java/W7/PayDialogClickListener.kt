/*
 * Dispatches clicks on a PayDialog by type, and every branch is guarded by the same 500 ms
 * debounce on lastClickTime. Types 1 and 2 clear callbackEnabled and then dismiss the dialog with
 * a PayDialogRunnable that carries the same type. Type 0 logs a VIP click and starts VipActivity
 * from the dialog's host context. Any other type runs onAutoBuyListener if one is set.
 */
package w7

import app.downgrade.Analytics
import android.content.Intent
import android.view.View
import com.dratedor.oversea.comic.ui.vip.VipActivity
import com.dratedor.oversea.comic.view.dialog.PayDialog
import app.downgrade.Analytics as SdkUtils
import w7.PayDialogRunnable as EventContext

class PayDialogClickListener(val dialog: PayDialog, val type: Int) :
    View.OnClickListener {
    /**
     * Holds the time of the last accepted click and is shared by all branches of this instance;
     * starting at 0 lets the first click through. Example: after a click accepted at 1000 ms, a
     * click at 1400 ms is dropped (400 <= 500) and one at 1501 ms is taken.
     */
    var lastClickTime = 0L

    override fun onClick(v: View) {
        when (type) {
            2 -> {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime <= 500L) return
                lastClickTime = currentTimeMillis
                // Cleared before dismissWith is called, so the flag is already off while the
                // dismissal runs.
                dialog.callbackEnabled = false
                dialog.dismissWith(EventContext(dialog, 2))
            }
            1 -> {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime <= 500L) return
                lastClickTime = currentTimeMillis
                dialog.callbackEnabled = false
                dialog.dismissWith(EventContext(dialog, 1))
            }
            0 -> {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime <= 500L) return
                lastClickTime = currentTimeMillis
                val map = mapOf("vipExplain" to "vipExplain")
                SdkUtils.trackEvent("readPageVipClick", map)
                Analytics.report("readPageVipClick", map)
                val context = dialog.hostContext
                val intent = Intent(context, VipActivity::class.java)
                intent.putExtra("from", "readPageVip")
                // The enter_vip_from extra is added only for a non-empty description, so an empty
                // payDescription leaves the extra absent rather than blank.
                if (dialog.payDescription.length > 0) {
                    intent.putExtra("enter_vip_from", dialog.payDescription)
                }
                intent.putExtra("comic_id", dialog.payTitle)
                intent.putExtra("need_show_virtual_coupon_dialog", false)
                context.startActivity(intent)
            }
            else -> {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime <= 500L) return
                lastClickTime = currentTimeMillis
                // With no listener set, the click still updates lastClickTime but has no other
                // effect.
                dialog.onAutoBuyListener?.invoke()
            }
        }
    }
}
