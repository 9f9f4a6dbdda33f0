package J6

import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.ui.coupon.CouponViewModel

/**
 * Any error ends up as a null on couponFlow, so collectors see no coupon.
 */
internal suspend fun OnCouponErrorLambda(model: CouponViewModel, error: Exception) {
    val flow = model._couponFlow
    val value: Coupon? = null

    flow.emit(value)
}
