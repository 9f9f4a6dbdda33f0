package app.window

import app.bounds.WindowBounds
import app.insets.WindowInsetsCompat

/**
 * A class that holds the metrics of a window.
 *
 * @property bounds is the bounds of the window.
 * @property windowInsetsCompat instance of [WindowInsetsCompat] for the window.
 */
 class WindowMetrics(
    @JvmField val bounds: WindowBounds,
    @JvmField val windowInsetsCompat: WindowInsetsCompat
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance never equals a WindowMetrics, which keeps
        // equals symmetric.
        if (javaClass != other?.javaClass) return false
        other as WindowMetrics
        if (bounds != other.bounds) return false
        if (windowInsetsCompat != other.windowInsetsCompat) return false
        return true
    }

    override fun hashCode(): Int {
        var result = bounds.hashCode()
        // Combines both fields with 31, matching equals: equal bounds and insets always give equal
        // hash codes.
        result = 31 * result + windowInsetsCompat.hashCode()
        return result
    }

    override fun toString(): String {
        return "WindowMetrics( bounds=$bounds, windowInsetsCompat=$windowInsetsCompat)"
    }
}
