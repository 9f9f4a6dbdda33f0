/*
 * Pushes a coupon into the reader screen's float view and pay dialog, then reacts to a non-null
 * coupon.
 */
package app.comic.read

import app.downgrade.Analytics
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.view.dialog.CouponDialog
import B6.BaseEvent as EventMessage
import com.lxj.xpopup.core.PopupInfo as PopupConfig
import org.greenrobot.eventbus.EventBus

internal class CouponPopupHandler(private val activity: ReadActivity) {
    suspend fun run(coupon: Coupon?) {
        ReadActivity.updateCouponFloatView(activity, coupon)
        // The dialog always stores the coupon, but updateCoupon runs only while it is showing.
        activity.getPayDialog().apply {
            this.coupon = coupon
            if (isShow) {
                updateCoupon()
            }
        }
        if (coupon != null) {
            // Any non-null coupon posts event 1055, whether or not it was received.
            EventBus.getDefault().post(EventMessage(1055, null))
            // Only received == 1 shows the dialog and tracks the page view. The sessionHelper!!
            // cast throws if the helper is unset.
            if (coupon.received == 1) {
                val popupConfig = activity.sessionHelper!!.popupInfo as PopupConfig
                CouponDialog(activity).apply {
                    closeListener = {
                        dismiss()
                    }
                    this.popupConfig = popupConfig
                }.show()
                val map = mapOf(
                    "firstCouponPageShow" to "showSuccess",
                    "firstCouponPageShowLocation" to activity.getSourceTag()
                )
                // The location comes from the activity's source tag.
                Analytics.track("pageShow", map)
            }
        }
    }
}
