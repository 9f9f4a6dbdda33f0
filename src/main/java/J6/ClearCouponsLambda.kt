package J6

import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.ui.coupon.CouponViewModel

internal suspend fun ClearCouponsLambda(model: CouponViewModel) {
    val flow = model._couponFlow
    val value: Coupon? = null

    // Clearing is signalled to couponFlow collectors as a null.
    flow.emit(value)
}
