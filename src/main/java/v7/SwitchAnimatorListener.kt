/*
 * Ties a CustomSwitchView's animating flag to its toggle animation, giving haptic feedback at the
 * start and reporting the final checked state to onCheckedChanged when the animation ends.
 */
package v7

import android.animation.Animator
import android.os.Build
import com.dratedor.oversea.comic.view.custom.CustomSwitchView
import m.Haptics
import app.comic.task.LoginUtils

class SwitchAnimatorListener(private val switchView: CustomSwitchView) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        this.switchView.animating = false
        this.switchView.getOnCheckedChanged()?.invoke(this.switchView.isChecked())
    }

    override fun onAnimationRepeat(animation: Animator) {}
    override fun onAnimationStart(animation: Animator) {
        this.switchView.animating = true
        val vibrator = LoginUtils.vibrator
        if (vibrator.hasVibrator()) {
            // API 26 and up uses the effect-based vibrate; older versions vibrate for 40 ms.
            if (Build.VERSION.SDK_INT >= 26) {
                LoginUtils.vibrator.vibrate(Haptics.defaultEffect())
            } else {
                LoginUtils.vibrator.vibrate(40L)
            }
        }
    }
}
