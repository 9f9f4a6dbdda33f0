/*
 * Emits the coupon on the claim flow first, then on the redeem flow only when redeem is true.
 */
package J6

import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.ui.coupon.CouponViewModel

private suspend fun useCoupon(instance: CouponViewModel, coupon: Coupon, redeem: Boolean) {
    instance._claimFlow.emit(coupon)
    if (redeem) {
        instance._redeemFlow.emit(coupon)
    }
}
