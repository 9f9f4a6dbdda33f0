package app.comic.task

import com.google.android.gms.internal.measurement.u0_2
import y0.tamako_2

class IntPrefWriter(
    private val key: String,
    private val value: Int,
) : suspend (tamako_2) -> Unit {
    /**
     * Builds the key with u0_2.momoko, the same call DefaultIntPrefReader uses for lookup.
     */
    override suspend fun invoke(prefs: tamako_2) {
        // Stores value under the int key
        prefs.mochizou(
            u0_2.momoko(key),
            value,
        )
    }
}
