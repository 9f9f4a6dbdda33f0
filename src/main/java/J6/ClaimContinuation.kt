/*
 * Emits null on the claim flow, then on the redeem flow only if redeem is true.
 */
package J6

import com.dratedor.oversea.comic.ui.coupon.CouponViewModel

private suspend fun claim(instance: CouponViewModel, redeem: Boolean) {
    instance._claimFlow.emit(null)
    if (redeem) {
        instance._redeemFlow.emit(null)
    }
}
