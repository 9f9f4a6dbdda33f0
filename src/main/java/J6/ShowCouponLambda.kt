package J6

import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.ui.coupon.CouponViewModel

internal suspend fun ShowCouponLambda(model: CouponViewModel, coupon: Coupon?, received: Boolean) {
    // When received is true the coupon goes to progress, otherwise to couponFlow, null
    // included.
    if(received) {
        model._progress.emit(coupon)
    } else {
        model._couponFlow.emit(coupon)
    }
}
