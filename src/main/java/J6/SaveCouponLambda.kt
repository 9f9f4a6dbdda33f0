package J6

import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.ui.coupon.CouponViewModel

internal suspend fun SaveCouponLambda(model: CouponViewModel, coupon: Coupon?) {
    val flow  = model._couponFlow
    val value = coupon

    // The coupon goes to couponFlow unchanged, null included.
    flow.emit(value)
}
