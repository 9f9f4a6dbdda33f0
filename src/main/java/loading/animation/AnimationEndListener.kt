/*
 * Stops a Lottie loading animation once its planned duration has passed in real time, hides the
 * status view and announces the end on the default EventBus.
 */
package loading.animation

import android.animation.ValueAnimator
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.drake.statelayout.StateLayout
import B6.BaseEvent as BusEvent
import com.drake.statelayout.Status as LayoutStatus
import org.greenrobot.eventbus.EventBus

class AnimationEndListener(
    val host: LoadingAnimator,
    val animationView: LottieAnimationView,
    val container: StateLayout,
    val status: View,
    val type: LayoutStatus,
    val extra: Any?,
) : ValueAnimator.AnimatorUpdateListener {

    /**
     * Elapsed time is measured by the wall clock since host.startTime, not by the animator's
     * progress; for example, startTime 1000 and duration 300 end it on the first update at or
     * after 1300.
     */
    override fun onAnimationUpdate(animator: ValueAnimator) {
        // 动画时长已到:停止动画并隐藏加载视图
        if (System.currentTimeMillis() - host.startTime >= animator.duration) {
            animationView.cancelAnimation()
            // Afterwards this listener no longer hears the animation.
            animationView.removeUpdateListener(this)
            status.visibility = View.GONE
            EventBus.getDefault().post(BusEvent(1059, "homeLoadingAnimationEnd"))
        }
    }
}
