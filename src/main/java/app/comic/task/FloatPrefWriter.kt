package app.comic.task

import com.google.android.gms.internal.measurement.u0_2
import y0.tamako_2

/**
 * StoreFloatWriter passes it to z0_2.tamako; key and value are fixed at construction.
 */
class FloatPrefWriter(
    private val key: String,
    private val value: Float
) : suspend (tamako_2) -> Unit {
    override suspend fun invoke(prefs: tamako_2) {
        // Stores value under the float key
        prefs.mochizou(
            u0_2.miyako(key),
            value,
        )
    }
}
