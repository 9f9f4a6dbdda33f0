package J6

import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.ui.coupon.CouponViewModel

internal suspend fun UseCouponLambda(model: CouponViewModel, c: Coupon?) {
    val flow  = model.receivedFlow
    val value = c

    // The coupon goes to receivedFlow exactly as given, null included.
    flow.emit(value)
}
