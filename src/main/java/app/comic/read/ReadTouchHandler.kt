package app.comic.read

import android.view.MotionEvent
import app.util.ScreenUtils
import com.dratedor.oversea.comic.ui.read.ReadActivity

/**
 * A tap on the page. While the bars are shown it only hides them. Otherwise the screen is cut in
 * thirds: the top third scrolls back by two thirds of the screen, the middle third shows the bars,
 * the bottom third scrolls forward.
 */
class ReadTouchHandler(
    private val activity: ReadActivity,
    private val controller: ReadControlsController,
) : (MotionEvent) -> Unit {

    override fun invoke(event: MotionEvent) {
        if (activity.enabled) {
            controller.hideBars()
            return
        }
        // The screen height is measured once and kept.
        if (screenHeight == 0) {
            screenHeight = activity.resources.displayMetrics.heightPixels
        }
        val third = screenHeight / 3.0f
        val readView = activity.getViewBinding().readView
        when {
            event.y < third -> readView.smoothScrollBy(0, (-third * 2).toInt())
            event.y < third * 2 -> showBars()
            else -> readView.smoothScrollBy(0, (third * 2).toInt())
        }
    }

    /** Shows the bars once: enabled is set before the animations start. */
    private fun showBars() {
        val host = controller.activity
        if (host.enabled) return
        host.enabled = true
        ScreenUtils.setImmersive(host, false)
        controller.binding.bottomBar.animate().translationY(0.0f).alpha(1.0f).start()
        controller.binding.controlPanel.animate().translationY(0.0f).alpha(1.0f).start()
    }

    companion object {
        /** The screen height in pixels; 0 until first measured. */
        var screenHeight = 0
    }
}
