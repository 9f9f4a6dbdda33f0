/*
 * Collects the pay view model's coupon status flow through a CouponStatusCollector bound to this
 * activity.
 */
package L6

import app.flow.FlowUtils
import com.dratedor.oversea.comic.ui.gold.GoldActivity

internal suspend fun GoldActivity.collectCouponStatus() {
    FlowUtils.collect(payViewModel.couponStatusFlow, CouponStatusCollector(this, null))
}
