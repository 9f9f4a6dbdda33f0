package app.comic.task

import com.google.android.gms.internal.measurement.u0_2
import y0.tamako_2

/**
 * Value is a non-null String, so this never stores null under key.
 */
class StringPrefWriter(
    private val key: String,
    private val value: String,
) : suspend (tamako_2) -> Unit {
    override suspend fun invoke(prefs: tamako_2) {
        // Stores value under the string key
        prefs.mochizou(
            u0_2.meihaku(key),
            value,
        )
    }
}
