/*
 * Routes gestures to one of two custom views chosen by mode: mode 0 drives an IconProgressBar's
 * drag-to-seek, mode 1 handles taps and double-tap zoom on a ReadView. The bar's touchState is set
 * to 1 on down and settled by the first scroll, and only the horizontal state moves progress.
 */
package v7

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.dratedor.oversea.comic.view.custom.IconProgressBar
import com.dratedor.oversea.comic.view.custom.ReadView
import java.lang.Math
import java.lang.Math as MathUtils

class ViewGestureListener(
    val view: View,
    val mode: Int
) : GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                (view as IconProgressBar).touchState = 1
                // The down is reported as handled only when the bar is enabled.
                return view.isEnabled
            }

            else -> return super.onDown(e)
        }
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        when (mode) {
            0 -> {
                val progressBar = view as IconProgressBar
                // i10 of 0 means a fresh touch, which the first scroll settles to 2 (horizontal)
                // or 3 (vertical); i10 of 1 means state 2, which seeks; state 3 is ignored.
                val i10 = progressBar.touchState - 1
                if (i10 == 0) {
                    progressBar.touchState = if (Math.abs(distanceX) > Math.abs(distanceY)) 2 else 3
                } else if (i10 == 1) {
                    val f10 = progressBar.progress
                    // Scroll distance becomes a fraction of the track minus thumb padding on both
                    // sides: track 220, padding 10 and distanceX 20 give 0.1, so with max 100
                    // progress drops by 10 before clamping to 0..max.
                    val dx = distanceX / (progressBar.trackWidth - (progressBar.thumbPadding * 2))
                    val f11 = progressBar.maxProgress
                    progressBar.progress = f10 - (f11 - 0.0f) * dx
                    progressBar.progress = MathUtils.max(0.0f, MathUtils.min(f11, progressBar.progress))
                    progressBar.invalidate()
                }
                return super.onScroll(e1, e2, distanceX, distanceY)
            }

            else -> {
                var readView = view as ReadView
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
        }
    }

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        when (mode) {
            1 -> {
                val onTap = (view as ReadView).onTap
                if (onTap != null) {
                    onTap.invoke(e)
                }
                return super.onSingleTapConfirmed(e)
            }

            else -> return super.onSingleTapConfirmed(e)
        }
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        when (mode) {
            1 -> {
                val readView: ReadView = view as ReadView
                val f10: Float = readView.scale
                val f11: Float
                // From minScale the tap point becomes the center for zooming to maxScale;
                // otherwise the center is recovered from translate = center × (1 − scale), so
                // scale 2 and translateX −300 give 300, and the view zooms back to minScale.
                if (f10 == readView.minScale) {
                    readView.centerX = e.x
                    readView.centerY = e.y
                    f11 = readView.maxScale
                } else {
                    // At scale 1 that formula would divide by zero, so the tap point is used.
                    readView.centerX = if (f10 == 1.0f) e.x else -readView.translateX / (f10 - 1)
                    val f12 = readView.scale
                    readView.centerY = if (f12 == 1.0f) e.y else -readView.translateY / (f12 - 1)
                    f11 = readView.minScale
                }
                ReadView.run { readView.animateZoom(f10, f11) }
                return super.onDoubleTap(e)
            }

            else -> return super.onDoubleTap(e)
        }
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        when (mode) {
            1 -> {
                return super.onFling(e1, e2, velocityX, velocityY)
            }

            else -> return super.onFling(e1, e2, velocityX, velocityY)
        }
    }
}
