/*
 * Emits null on the claim flow and, when redeem is true, also on the redeem flow.
 */
package J6

import com.dratedor.oversea.comic.ui.coupon.CouponViewModel

private suspend fun claimAndRedeem(instance: CouponViewModel, exception: Exception, redeem: Boolean) {
    instance._claimFlow.emit(null)
    if (redeem) {
        instance._redeemFlow.emit(null)
    }
}
