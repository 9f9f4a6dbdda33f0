package mathutil

/** Geometry of NodeProgressBar's filled part. */
object ProgressMath {
    /**
     * Right edge of the filled bar: start is the x of the last reached node, and the bar goes on
     * by fraction of the way to the next node. That node lies one step on, less the reached node's
     * own offset.
     */
    @JvmStatic
    fun barEnd(stepWidth: Float, offset: Float, fraction: Float, start: Float): Float =
        start + fraction * (stepWidth - offset)
}
