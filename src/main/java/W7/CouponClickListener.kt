/*
 * Handles clicks for a CouponDialog by type. Type 0 sets pageClickReported and dismisses the
 * dialog with a PendingAction. Any other type calls weldenor. Both paths ignore a click that comes
 * within 500 ms of the last accepted one.
 */
package w7

import actions.DispatchRunnable as PendingAction
import android.view.View
import com.dratedor.oversea.comic.view.dialog.CouponDialog

class CouponClickListener(val dialog: CouponDialog, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (type == 0) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime <= 500L) return
            lastClickTime = currentTimeMillis
            dialog.pageClickReported = true
            dialog.dismissWith(PendingAction(11, dialog))
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime <= 500L) return
            lastClickTime = currentTimeMillis
            dialog.weldenor()

        }
    }

    var lastClickTime = 0L
}
