/*
 * Returns the stored record for the current coupon, or null when login is restricted, coupons are
 * not enabled in the config, or a lookup finds nothing.
 */
package J6

import state.AppState
import app.comic.task.LoginUtils
import repository.CollectRepository
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.ui.coupon.CouponViewModel

internal suspend fun RefreshCouponLambda(model: CouponViewModel): Coupon? {
    return if(LoginUtils.isRestricted()) {
        return null
    } else {
        val config = AppState.config

        // coupons are only shown when enabled in the config
        if(config == null || config.coupon != 1) {
            return null
        } else {
            val repo: CollectRepository = model.repository
            val coupon = repo.getCurrentCoupon() ?: return null

            // Unlike the received-coupon fetch, no received state is copied onto this result.
            repo.getCouponById(coupon.id)
        }
    }
}
