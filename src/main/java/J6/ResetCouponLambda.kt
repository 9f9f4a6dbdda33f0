package J6

import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.ui.coupon.CouponViewModel

internal suspend fun ResetCouponLambda(model: CouponViewModel, error: Exception) {
    val flow = model.receivedFlow
    val value: Coupon? = null

    // The failure reaches receivedFlow as a null, not as the exception.
    flow.emit(value)
}
