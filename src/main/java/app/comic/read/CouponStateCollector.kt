/*
 * Feeds each coupon state to one CouponStateHandler; collectLatest cancels an unfinished run when
 * a newer state arrives.
 */
package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadActivity
import kotlinx.coroutines.flow.collectLatest

class CouponStateCollector(
    private val activity: ReadActivity,
) {
    suspend fun collect() {
        val flow = activity.couponViewModel.couponState

        flow.collectLatest(CouponStateHandler(activity))
    }
}
