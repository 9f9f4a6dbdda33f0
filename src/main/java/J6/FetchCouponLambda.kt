package J6

import state.AppState
import app.comic.task.LoginUtils
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.ui.coupon.CouponViewModel

internal suspend fun FetchCouponLambda(model: CouponViewModel): Coupon? {
    // Restricted logins never get a coupon, so null is returned before any config check.
    return if(LoginUtils.isRestricted()) {
        return null
    } else {
        val config = AppState.config

        // coupons are only shown when enabled in the config
        if(config == null || config.coupon != 1) {
            return null
        } else {
            val coupon = model.repository.getReceivedCoupon() ?: return null
            // The by-id copy replaces the received coupon, so if this lookup misses the result is
            // null.
            val cache  = model.repository.getCouponById(coupon.id)

            if(cache == null) {
                return null
            } else {
                // keep the received state of the first lookup
                cache.received = coupon.received
                return cache
            }
        }
    }
}
