/*
 * Routes clicks on the first-charge gold dialog by index, and ignores a repeat click within 500
 * ms. Index 0 calls onCloseClick. Any other index marks payClicked and then passes
 * TargetAction(15) to dialog.shiori.
 */
package w7

import android.view.View
import actions.DispatchRunnable as TargetAction
import com.dratedor.oversea.comic.view.dialog.GoldFirstChargeDialog

class GoldFirstChargeClickListener(
    val dialog: GoldFirstChargeDialog,
    val index: Int
) : View.OnClickListener {
    var lastClickTime: Long = 0

    override fun onClick(v: View) {
        when (index) {
            0 -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime
                    dialog.onCloseClick()
                }
            }
            else -> {
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime > 500) {
                    lastClickTime = currentTime
                    // The flag is set before the action is dispatched.
                    dialog.payClicked = true
                    dialog.shiori(TargetAction(15, dialog))
                }
            }
        }
    }
}
