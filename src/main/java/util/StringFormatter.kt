package util

/** Branch helpers that ViewGestureListener switches on. */
object StringFormatter {
    /**
     * Position of an IconProgressBar touch state among its branches: 1 (down) is 0, 2 (dragging
     * horizontally) is 1, 3 (vertical) is 2.
     */
    @JvmStatic
    fun ordinalOf(touchState: Int): Int = touchState - 1
}
