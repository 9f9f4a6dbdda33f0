// Stand-in for the window-metrics helper of androidx.window (WindowMetricsCalculator), which no
// registry here serves: the bounds of an activity's window, from the platform's window metrics
// (API 30+) or the display size before that.
package window

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.os.Build

class WindowBoundsProvider private constructor() {

    /** An activity window's size and place on screen. */
    class WindowMetrics(val bounds: Rect)

    fun computeMetrics(activity: Activity?): WindowMetrics {
        val a = activity ?: return WindowMetrics(Rect())
        if (Build.VERSION.SDK_INT >= 30) return WindowMetrics(Rect(a.windowManager.currentWindowMetrics.bounds))
        val size = Point()
        @Suppress("DEPRECATION")
        a.windowManager.defaultDisplay.getSize(size)
        return WindowMetrics(Rect(0, 0, size.x, size.y))
    }

    companion object {
        @JvmStatic
        val instance = WindowBoundsProvider()

        /** The screen height once measured (0 until then); the reader's tap areas are thirds of it. */
        @JvmStatic
        var screenHeight = 0
    }
}
