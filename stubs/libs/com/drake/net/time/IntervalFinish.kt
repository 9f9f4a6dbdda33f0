// Part of the interval-timer stand-in (see Interval.kt): the finish listener in the form the home
// page's coupon countdown hands it (the timer and its last count).
package com.drake.net.time

/** Runs [block] with this timer and its count once the count reaches end. */
fun Interval.midori(block: (Interval, Long) -> Any?): Interval = onFinish { block(this, it) }
