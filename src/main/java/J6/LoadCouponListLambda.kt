package J6

import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.ui.coupon.CouponViewModel

internal suspend fun LoadCouponListLambda(model: CouponViewModel) {
    val flow = model._couponFlow
    val value: Coupon? = null

    // Only a null is emitted on couponFlow, and no list is read here.
    flow.emit(value)
}
