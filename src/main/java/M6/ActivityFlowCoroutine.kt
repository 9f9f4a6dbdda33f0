package M6

import com.dratedor.oversea.comic.ui.home.MainActivity

suspend fun ActivityFlowCoroutine(activity: MainActivity) {
    // Every coupon on offer goes to the coupon page (showCouponPage decides what it shows).
    activity.couponViewModel.couponFlow.collect { activity.showCouponPage(it) }
}
