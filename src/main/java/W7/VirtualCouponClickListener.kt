/*
 * Handles the two buttons of a VirtualCouponDialog. Type 0 reports an affirm page event and any
 * other type a close event, and both then call kakusu. The event parameters are built from the
 * dialog's context by PageParams.buildParams.
 */
package w7

import app.downgrade.Analytics
import android.view.View
import com.dratedor.oversea.comic.view.dialog.VirtualCouponDialog
import params.PageParams as BindingUtils

class VirtualCouponClickListener(val dialog: VirtualCouponDialog, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (type == 0) {
            val currentTimeMillis = System.currentTimeMillis()
            // Clicks within 500 ms of the last accepted one are dropped; because lastClickTime
            // starts at 0, the first click passes.
            if (currentTimeMillis - lastClickTime <= 500L) return
            lastClickTime = currentTimeMillis
            Analytics.report("pageClick", BindingUtils.buildParams(dialog.getContext(), "context", "virtualCouponPageClick", "affirm"));
            dialog.kakusu()
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime <= 500L) return
            lastClickTime = currentTimeMillis
            Analytics.report("pageClick", BindingUtils.buildParams(dialog.getContext(), "context", "virtualCouponPageClick", "close"));
            dialog.kakusu()
        }
    }

    var lastClickTime = 0L

}
