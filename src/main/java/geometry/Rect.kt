/*
 * Immutable float rectangle given by its left, top, right and bottom edges, where every operation
 * returns a new Rect. The center and offsetByPacked use a packed Long holding an x and y pair,
 * built by OffsetPacker and read back through PackedOffset. Equality compares each edge with
 * Float.compareTo, so NaN equals NaN and 0.0f differs from -0.0f.
 */
package geometry

import formatting.FloatFormatter
import offsets.OffsetPacker
import kotlin.math.max
import kotlin.math.min

class Rect(
    @JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float
) {
    val width: Float get() = right - left
    val height: Float get() = bottom - top
    /**
     * Takes the midpoint of each axis: left 10, right 30, top 0 and bottom 40 give x 20 and y 20.
     */
    val center: Long get() = OffsetPacker.pack(width / 2.0f + left, height / 2.0f + top)
    fun offsetByPacked(packedOffset: Long): Rect = Rect(
        PackedOffset.x(packedOffset) + left, PackedOffset.y(packedOffset) + top,
        PackedOffset.x(packedOffset) + right, PackedOffset.y(packedOffset) + bottom
    )
    /**
     * Can yield a negative width or height when the rectangles do not overlap: horizontal spans
     * 0–10 and 20–30 give left 20 and right 10.
     */
    fun intersect(otherRect: Rect): Rect = Rect(
        left = max(left, otherRect.left),
        top = max(top, otherRect.top),
        right = min(right, otherRect.right),
        bottom = min(bottom, otherRect.bottom),
    )
    fun translate(dx: Float, dy: Float): Rect = Rect(left + dx, top + dy, right + dx, bottom + dy)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Rect) {
            return false
        }
        if (left.compareTo(other.left) != 0) {
            return false
        }
        if (top.compareTo(other.top) != 0) {
            return false
        }
        if (right.compareTo(other.right) != 0) {
            return false
        }
        return bottom.compareTo(other.bottom) == 0
    }

    override fun hashCode(): Int {
        val leftHash = left.hashCode() * 31
        val topHash = kotlin.collections.liyuu_2.tanaka(top, leftHash, 31)
        val rightHash = kotlin.collections.liyuu_2.tanaka(right, topHash, 31)
        return bottom.hashCode() + rightHash
    }

    companion object {
        @JvmField
        val EMPTY = Rect(0.0f, 0.0f, 0.0f, 0.0f)
    }
    override fun toString() = "Rect.fromLTRB(${FloatFormatter.formatFloat(left)}, ${FloatFormatter.formatFloat(top)}, " +
        "${FloatFormatter.formatFloat(right)}, ${FloatFormatter.formatFloat(bottom)})"
}
