/*
 * Fetches a coupon through the view model's collect repository, then returns what receiving that
 * coupon by its id yields, or null when a guard stops it or the fetch gives nothing.
 */
package J6

import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.ui.coupon.CouponViewModel
import app.comic.task.LoginUtils
import state.AppState

private suspend fun fetchCoupon(instance: CouponViewModel): Coupon? {
    if (LoginUtils.isLoggedIn()) return null
    val appConfig = AppState.config ?: return null
    // Coupons are only offered when the config flag is 1
    if (appConfig.coupon != 1) return null
    val coupon = instance.collectRepository.fetchCoupon() ?: return null
    return instance.collectRepository.receiveCoupon(coupon.id)
}
