package callback

/** Told the adapter position a posted PositionRunnable carries. */
interface PositionCallback {
    fun onPosition(position: Int)
}
