/*
 * Routes clicks on the second coupon dialog by index, and ignores a repeat click within 500 ms.
 * Index 0 sets pageClickReported and then passes TargetAction(13) to dialog.shiori. Any other
 * index calls dialog.kakusu.
 */
package w7

import android.view.View
import actions.DispatchRunnable as TargetAction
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
                    // The flag is set before the action is handed to shiori.
                    dialog.pageClickReported = true
                    dialog.shiori(TargetAction(13, dialog))
                }
            }
            else -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime
                    dialog.kakusu()
                }
            }
        }
    }
}
