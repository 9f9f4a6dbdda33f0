package J6

import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.ui.coupon.CouponViewModel

internal suspend fun ShowCouponLambda(model: CouponViewModel, coupon: Coupon?, received: Boolean) {
    // When received is true the coupon goes to showRealizer, otherwise to hideRealizer, null
    // included.
    if(received) {
        model.showRealizer.emit(coupon)
    } else {
        model.hideRealizer.emit(coupon)
    }
}
