/*
 * Pinch-zoom listener for a ReadView: each scale step multiplies the view's scale, updates its
 * translation limits and shifts translation so content under the focus stays put, and the end of
 * the pinch animates back into the minScale..maxScale range.
 */
package v7

import android.view.ScaleGestureDetector
import com.dratedor.oversea.comic.view.custom.ReadView
import com.dratedor.oversea.comic.view.custom.ReadView.Companion.animateZoom

class readView(private val view: ReadView) : ScaleGestureDetector.OnScaleGestureListener {
    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val previousScale = view.scale
        val scaleFactor =
            detector.scaleFactor.times(previousScale)
        view.scale = scaleFactor
        // The lower translation bound is content size × (1 − scale): width 1000 at scale 2 gives
        // −1000.
        view.minTranslateX = view.contentWidth - scaleFactor * view.contentWidth
        view.minTranslateY = view.contentHeight - (view.scale * view.contentHeight)
        view.focusX = detector.focusX
        view.focusY = detector.focusY
        val f10 = view.focusX
        val f11 = view.scale
        // keep the focus point fixed while zooming
        view.translateX += f10 * (previousScale - f11)
        view.translateY += view.focusY * (previousScale - f11)
        view.isScaling = true
        view.invalidate()
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        return true
    }

    override fun onScaleEnd(detector: ScaleGestureDetector) {
        val f10 = view.scale
        val minScale = view.minScale
        if (f10 <= minScale) {
            // The center is recovered from the translation; at scale 1 with zero translation this
            // is 0/0, so NaN becomes 0.
            view.focusX = -view.translateX / (f10 - 1.0f)
            view.focusY = -view.translateY / (f10 - 1.0f)
            val f11 = view.focusX
            view.focusX = if (f11.isNaN()) 0.0f else view.focusX
            view.focusY = if (!view.focusY.isNaN()) view.focusY else 0.0f
            view.animateZoom(view.scale, view.minScale)
        } else {
            val f12 = view.maxScale
            if (f10 > f12) {
                view.animateZoom(view.scale, f12)
            }
        }
        view.isScaling = false
    }
}
