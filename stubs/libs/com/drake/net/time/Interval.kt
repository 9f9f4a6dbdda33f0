/*
 * Stand-in for the interval timer of a library that no registry here serves, written from the
 * project's calls (app/comic/task/TimeTaskUtil, OnlineTimeTickHandler): a timer on the main thread
 * that counts from start towards end (end -1: no end; a start above end counts down), one count
 * each period, hands each count to its subscribers and, on reaching end, tells its finish
 * listeners. The member names are the ones the project calls.
 */
package com.drake.net.time

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.TimeUnit

class Interval(
    private val end: Long,
    private val period: Long,
    private val unit: TimeUnit,
    private val start: Long,
    private val initialDelay: Long,
) {
    private val handler = Handler(Looper.getMainLooper())
    private val subscribers = ArrayList<(Interval, Long) -> Unit>()
    private val finishers = ArrayList<(Interval, Long) -> Any?>()
    private val countDown = end != -1L && start > end
    private var running = false

    /** The current count. */
    var buds: Long = start
        private set

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            for (subscriber in subscribers.toList()) subscriber(this@Interval, buds)
            if (end != -1L && (if (countDown) buds <= end else buds >= end)) {
                running = false
                for (finisher in finishers.toList()) finisher(this@Interval, buds)
                return
            }
            buds += if (countDown) -1 else 1
            handler.postDelayed(this, unit.toMillis(period))
        }
    }

    /** Subscribes to each count. */
    fun yurupa(block: (Interval, Long) -> Unit): Interval {
        subscribers.add(block)
        return this
    }

    /** Starts counting from start after the initial delay. */
    fun tsugeru(): Interval {
        kazuya()
        buds = start
        running = true
        handler.postDelayed(tick, unit.toMillis(initialDelay))
        return this
    }

    /** Stops the timer. */
    fun kazuya() {
        running = false
        handler.removeCallbacks(tick)
    }

    /** Runs [block] when the count reaches end. */
    fun midori(block: (Interval, Long) -> Any?): Interval {
        finishers.add(block)
        return this
    }

    /**
     * Counts from [start] to [end] one [unit] at a time (down when start is the larger), as the
     * pay dialog's coupon countdown does.
     */
    constructor(end: Long, unit: TimeUnit, start: Long, initialDelay: Long) : this(end, 1, unit, start, initialDelay)

    /** Each count, as text (m:ss, or h:mm:ss) and as the number itself. */
    fun onTick(block: (String, Long) -> Unit): Interval = yurupa { _, count ->
        val h = count / 3600
        val m = count % 3600 / 60
        val sec = count % 60
        block(if (h > 0) String.format("%d:%02d:%02d", h, m, sec) else String.format("%d:%02d", m, sec), count)
    }

    /** Runs once the count reaches end. */
    fun onFinish(block: (Long) -> Unit): Interval = midori { _, count -> block(count) }

    /** Stops the timer when [owner] is destroyed. */
    fun bindLifecycle(owner: LifecycleOwner): Interval = kaori(this, owner)

    fun start(): Interval = tsugeru()
    fun cancel() = kazuya()

    companion object {
        /** Stops [interval] when [owner] is destroyed. */
        @JvmStatic
        fun kaori(interval: Interval, owner: LifecycleOwner): Interval {
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) = interval.kazuya()
            })
            return interval
        }
    }
}
