package app.comic.task

import androidx.datastore.preferences.core.floatPreferencesKey
import androidx.datastore.preferences.core.MutablePreferences

/**
 * StoreFloatWriter passes it to DataStore's edit; key and value are fixed at construction.
 */
class FloatPrefWriter(
    private val key: String,
    private val value: Float
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // Stores value under the float key
        prefs.set(
            floatPreferencesKey(key),
            value,
        )
    }
}
