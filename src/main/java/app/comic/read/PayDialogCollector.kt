/*
 * Sends each coupon pay-dialog event to one ShowCouponPayDialogAndSync handler; a newer event
 * cancels a run still in progress.
 */
package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadActivity
import kotlinx.coroutines.flow.collectLatest

class PayDialogCollector(
    private val activity: ReadActivity,
) {
    suspend fun collect() {
        val flow = activity.couponViewModel.payDialogEvent

        flow.collectLatest(ShowCouponPayDialogAndSync(activity, null).asSuspend())
    }
}
