package floatview

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/** The running coupon countdowns of the two coupon floats. */
object CouponTimers {
    @JvmField var couponTimer: CouponCountdown? = null
    @JvmField var secondCouponTimer: CouponCountdown? = null
}

/**
 * A countdown ticking once a second on the main thread. [state] is RUNNING while it counts,
 * PAUSED after [pause] (the app went to the background) and FINISHED at zero; [remainingMillis]
 * is what is left, from which a paused countdown resumes in a fresh [scope].
 */
class CouponCountdown(private val onTick: (Long) -> Unit) {
    @JvmField var state = IDLE
    @JvmField var remainingMillis = 0L
    @JvmField var scope: CoroutineScope? = null

    fun start(millis: Long) {
        scope?.cancel()
        state = RUNNING
        val newScope = CoroutineScope(Dispatchers.Main)
        scope = newScope
        newScope.launch(block = CountdownJob(this, millis, null))
    }

    fun pause() {
        if (state == RUNNING) {
            state = PAUSED
            scope?.cancel()
        }
    }

    fun cancel() {
        scope?.cancel()
        state = IDLE
    }

    internal suspend fun run(from: Long) {
        var left = from
        while (left > 0L) {
            remainingMillis = left
            onTick(left)
            delay(1000L)
            left -= 1000L
        }
        remainingMillis = 0L
        state = FINISHED
        onTick(0L)
    }

    companion object {
        const val IDLE = 0
        const val RUNNING = 1
        const val FINISHED = 2
        const val PAUSED = 3
    }
}

/** The block that counts [timer] down from [millis]; [continuation] is unused (always null). */
@Suppress("UNUSED_PARAMETER")
fun CountdownJob(timer: CouponCountdown, millis: Long, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { timer.run(millis) }
