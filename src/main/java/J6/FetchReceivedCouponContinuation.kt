/*
 * Works like the coupon-info fetch, but asks the repository for a coupon by type 2, then receives
 * it by id and copies its received value onto the result.
 */
package J6

import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.ui.coupon.CouponViewModel
import app.comic.task.LoginUtils
import state.AppState

private suspend fun fetchReceivedCoupon(instance: CouponViewModel): Coupon? {
    if (LoginUtils.isLoggedIn()) return null
    val appConfig = AppState.config ?: return null
    // Coupons are only offered when the config flag is 1
    if (appConfig.coupon != 1) return null
    val coupon = instance.collectRepository.fetchCouponByType(2) ?: return null
    val receivedCoupon = instance.collectRepository.receiveCoupon(coupon.id)
    // Copied only when receiving returned a coupon; otherwise null passes through.
    receivedCoupon?.received = coupon.received
    return receivedCoupon
}
