package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadActivity

suspend fun observeProgressSuspend(
    activity: ReadActivity
) {
    val couponViewModel = activity.getCouponViewModel()
    // Coupon progress goes to a HandleNullCoupon bound to this activity.
    A8.a_2.kana(couponViewModel.progress, HandleNullCoupon(activity, null))
}
