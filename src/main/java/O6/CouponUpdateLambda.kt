/*
 * Takes each coupon the coupon view model emits: a coupon whose received value is 2 is stored on
 * the fragment, gets a per-second timer tied to the view lifecycle, may show the second coupon
 * dialog, is logged and is posted as event 1055; anything else, null included, triggers a fresh
 * loadCoupon.
 */
package O6

import app.downgrade.Analytics as g_2
import com.dratedor.oversea.comic.model.Coupon
import state.AppState
import B6.BaseEvent as MessageEvent
import com.drake.net.time.Interval as kazuya_2
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus

/**
 * 优惠券信息更新
 */
internal suspend fun HomeFragment.onCouponUpdate(coupon: Coupon?) {
    if (coupon != null && coupon.received == 2) {
        this.coupon = coupon
        val timer = kazuya_2(0L, 1L, TimeUnit.SECONDS, coupon.remainTime, 0L)
        timer.midori(HomeActions(this, 0))
        timer.bindLifecycle(viewLifecycleOwner)
        timer.tsugeru()
        // The AppState flag limits the second dialog to one showing for as long as the flag stays
        // set.
        if (!AppState.couponSecondDialogShown) {
            couponSecondDialog.miwatasu()
            AppState.couponSecondDialogShown = true
        }
        //埋点，未附加到页面时会抛出异常
        requireContext()
        g_2.logEvent(
            "pageShow",
            mapOf(
                Param.PAGE to "secondCouponPageShow",
                Param.TYPE to "showSuccess"
            )
        )
        //发送优惠券事件
        EventBus.getDefault()
            .post(MessageEvent(1055, coupon))
    } else {
        getCouponViewModel().loadCoupon()
    }
}
