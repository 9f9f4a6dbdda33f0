/*
 * Collects the coupon flow. For a coupon with time left, it starts the countdown on the float view
 * for its type, shows that view with liyuu_2.get under the view's key, and posts an EventBus
 * event. Otherwise it dismisses both float views.
 */
package M6

import B6.BaseEvent as EventMessage
import com.petterp.floatingx.FloatingX as liyuu_2
import android.app.Activity
import com.dratedor.oversea.comic.ui.home.MainActivity
import kotlinx.coroutines.flow.collectLatest
import org.greenrobot.eventbus.EventBus

internal suspend fun MainActivity.startupCoroutine() {
    couponViewModel.couponFlow.collectLatest { coupon ->
        if (coupon != null && coupon.remainTime > 0L) {
            val type = coupon.type
            // A coupon with time left but a type other than "1" or "2" neither shows nor dismisses
            // any view.
            if (type == "1") {
                val floatView = couponFloatView
                floatView.startCountdown(coupon.remainTime)
                // The view's context is cast to Activity to show it, and a context that is not an
                // Activity throws ClassCastException.
                liyuu_2.get("CouponFloatView").show(floatView.context as Activity)
                EventBus.getDefault().post(EventMessage(1065, ""))
            } else if (type == "2") {
                val secondFloatView = couponSecondFloatView
                secondFloatView.startCountdown(coupon.remainTime)
                liyuu_2.get("CouponSecondFloatView").show(secondFloatView.context as Activity)
                EventBus.getDefault().post(EventMessage(1065, ""))
            }
        } else {
            // No valid coupon: hide both float views
            couponFloatView.dismiss()
            couponSecondFloatView.dismiss()
        }
    }
}
