/*
 * Shows a coupon dialog on the main screen, chosen by coupon type, and logs a page-show analytics
 * event for each type shown.
 */
package M6

import state.AppState
import C7.ActivityCallback
import app.downgrade.Analytics
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.view.dialog.CouponDialog

internal fun MainActivity.showCouponPage(coupon: Coupon?) {

    // A null coupon, a remaining time of zero or less, or a type other than "1" or "2" shows
    // nothing and logs nothing.
    if (coupon != null && coupon.remainTime > 0L) {
        if (coupon.type == "1") {
            val builder = couponDialog
            val  dialog = CouponDialog(this)
            dialog.closeListener = ActivityCallback(0, this)
            dialog.kaori = builder.popupInfo
            dialog.miwatasu()
            Analytics.logEvent("pageShow", mapOf("firstCouponPageShow" to "showSuccess", "firstCouponPageShowLocation" to "homePage"))
        } else if (coupon.type == "2") {
            // 第二张券展示一次
            if (!AppState.couponSecondDialogShown) {
                couponSecondDialog.miwatasu()
                AppState.couponSecondDialogShown = true
            }
            // This is logged on every type "2" call, even when the dialog was skipped.
            Analytics.logEvent("pageShow", mapOf("secondCouponPageShow" to "showSuccess"))
        }
    }
}
