/*
 * Routes ValueAnimator frames to one of three redraw routines chosen by type. Type 0 invalidates
 * the parent of a holder's child view, and 1 copies the "values" and "progress" animated values
 * into a CustomSwitchView's thumbX and progress. Any other value copies "scale", "tranX" and
 * "tranY" into a ReadView. The target is stored untyped and cast on every frame, so it must match
 * the type given at construction.
 */
package app.insets

import android.animation.ValueAnimator
import android.view.View

import com.dratedor.oversea.comic.view.custom.CustomSwitchView
import com.dratedor.oversea.comic.view.custom.ReadView
import widgets.ChildViewHolder
import widgets.HolderOwner

class AnimatorUpdateAdapter : ValueAnimator.AnimatorUpdateListener {
    @JvmField
    val type: Int
    @JvmField
    val target: Any

    /**
     * The type picks the routine: a CustomSwitchView needs 1 and a ReadView any value other than 0
     * or 1, otherwise the cast in onAnimationUpdate fails on the first frame.
     */
    constructor(view: View, i: Int) {
        type = i
        this.target = view
    }

    /**
     * The second view argument is not stored; this constructor always selects the container
     * routine.
     */
    constructor(targetView: HolderOwner, view: View) {
        type = 0
        this.target = targetView
    }

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (type) {
            0 -> {
                return container(valueAnimator)
            }
            1 -> {
                return thumbAnimator(valueAnimator)
            }
            else -> {
                return scaleAnimator(valueAnimator)
            }
        }
    }

    private fun container(valueAnimator: ValueAnimator) {
        (this.target as HolderOwner).also { targetView ->
            ((targetView.holder as ChildViewHolder).childView.parent as View).invalidate()
        }
    }

    private fun thumbAnimator(valueAnimator: ValueAnimator) {
        (this.target as CustomSwitchView).also { view ->
            floatAnimator(view, valueAnimator)
        }
    }

    private fun floatAnimator(customSwitchView: CustomSwitchView, valueAnimator: ValueAnimator) {
        customSwitchView.thumbX = (valueAnimator.getAnimatedValue(
            "values"
        ) as Float)
        customSwitchView.progress = (valueAnimator.getAnimatedValue(
            "progress"
        ) as Float)
        customSwitchView.invalidate()
    }

    private fun scaleAnimator(valueAnimator: ValueAnimator) {
        (this.target as ReadView).let { view ->
            view.scale = (valueAnimator.getAnimatedValue("scale") as Float)
            val translateX = (valueAnimator.getAnimatedValue("tranX") as Float)
            val translateY = (valueAnimator.getAnimatedValue("tranY") as Float)
            view.translateX = translateX
            view.translateY = translateY
            view.invalidate()
        }
    }
}
