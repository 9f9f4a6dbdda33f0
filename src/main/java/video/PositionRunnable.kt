/*
 * Runs a deferred position action: kind 0 casts the target to VideoFragment and plays that
 * position, and any other kind passes the position to a PositionCallback.
 */
package video

import callback.PositionCallback

class PositionRunnable(val position: Int, val kind: Int, val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val videoHome = target as VideoFragment
                videoHome.playVideoAt(position)
            }
            else -> {
                val callback = target as PositionCallback
                callback.onPosition(position)
            }
        }
    }
}
