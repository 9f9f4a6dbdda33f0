package app.comic.task

import com.google.android.gms.internal.measurement.u0_2
import androidx.datastore.preferences.core.MutablePreferences

/**
 * StoreFloatWriter passes it to z0_2.tamako; key and value are fixed at construction.
 */
class FloatPrefWriter(
    private val key: String,
    private val value: Float
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // Stores value under the float key
        prefs.mochizou(
            u0_2.miyako(key),
            value,
        )
    }
}
