package z2

import android.content.res.Resources

/**
 * Converts dp to pixels with the display density. The one dp helper that the views, spans and item
 * decorations call.
 */
object DisplayUtils {
    @JvmStatic
    fun dpToPx(dp: Float): Float = dp * Resources.getSystem().displayMetrics.density

    /** [dp] whole dp in pixels. */
    @JvmStatic
    fun dp(dp: Int): Float = dpToPx(dp.toFloat())
}
