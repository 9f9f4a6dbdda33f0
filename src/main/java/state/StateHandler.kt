package state

import android.view.View
import android.view.ViewGroup
import B6.BaseEvent
import com.airbnb.lottie.LottieAnimationView
import com.drake.statelayout.StateChangedHandler
import com.drake.statelayout.StateLayout
import com.drake.statelayout.Status
import loading.animation.AnimationEndListener
import org.greenrobot.eventbus.EventBus

/**
 * Shows and hides a StateLayout's state views; [kind] names the page. The loading view plays its
 * animation (a LottieAnimationView in it) from the moment it is shown; when the page leaves the
 * loading state the view stays until the animation has run its length (AnimationEndListener), then
 * hides and the end is announced (event 1059, "homeLoadingAnimationEnd").
 */
class StateHandler(val kind: Int) : StateChangedHandler {
    /** When the loading view was last shown. */
    @JvmField var startTime = 0L

    override fun onAdd(container: StateLayout, state: View, status: Status, tag: Any?) {
        super.onAdd(container, state, status, tag)
        if (status == Status.LOADING) {
            startTime = System.currentTimeMillis()
            findAnimation(state)?.playAnimation()
        }
    }

    override fun onRemove(container: StateLayout, state: View, status: Status, tag: Any?) {
        if (status != Status.LOADING) {
            super.onRemove(container, state, status, tag)
            return
        }
        if (state.visibility != View.VISIBLE) return
        val animation = findAnimation(state)
        if (animation != null && animation.isAnimating) {
            animation.addAnimatorUpdateListener(AnimationEndListener(this, animation, container, state, status, tag))
        } else {
            state.visibility = View.GONE
            EventBus.getDefault().post(BaseEvent(1059, "homeLoadingAnimationEnd"))
        }
    }

    private fun findAnimation(view: View): LottieAnimationView? {
        if (view is LottieAnimationView) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findAnimation(view.getChildAt(i))?.let { return it }
        return null
    }
}
