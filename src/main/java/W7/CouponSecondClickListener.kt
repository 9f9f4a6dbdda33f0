package w7

import android.view.View
import app.downgrade.Analytics
import com.dratedor.oversea.comic.view.dialog.CouponSecondDialog

class CouponSecondClickListener(
    val dialog: CouponSecondDialog,
    val index: Int
) : View.OnClickListener {
    var lastClickTime: Long = 0

    override fun onClick(v: View) {
        when (index) {
            0 -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime
                    // The flag is set before shiori runs the action.
                    dialog.pageClickReported = true
                    dialog.dismissWith { dialog.closeListener?.invoke(); Analytics.logEvent("pageClick", mapOf("secondCouponPageClick" to "getClick")) }
                }
            }
            else -> {
                // Every index except 0 hides the dialog.
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime
                    dialog.kakusu()
                }
            }
        }
    }
}
