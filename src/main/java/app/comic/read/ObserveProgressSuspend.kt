/*
 * Collects the coupon view model's progress flow. Each latest value goes to a HandleNullCoupon
 * handler, and a newer value cancels any unfinished run.
 */
package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun observeProgressSuspend(
    activity: ReadActivity
) {
    val couponViewModel = activity.getCouponViewModel()
    couponViewModel.progress.collectLatest(HandleNullCoupon(activity, null).asSuspend())
}
