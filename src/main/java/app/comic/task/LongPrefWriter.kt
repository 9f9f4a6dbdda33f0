package app.comic.task

import com.google.android.gms.internal.measurement.u0_2
import y0.tamako_2

class LongPrefWriter(
    private val key: String,
    private val value: Long,
) : suspend (tamako_2) -> Unit {
    /**
     * Key and value are fixed at construction, so each invoke writes the same pair.
     */
    override suspend fun invoke(prefs: tamako_2) {
        // Stores value under the long key
        prefs.mochizou(
            u0_2.mitsuki(key),
            value,
        )
    }
}
