package app.comic.task

import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.MutablePreferences

class IntPrefWriter(
    private val key: String,
    private val value: Int,
) : suspend (MutablePreferences) -> Unit {
    /**
     * Builds the key with intPreferencesKey, the same call DefaultIntPrefReader uses for lookup.
     */
    override suspend fun invoke(prefs: MutablePreferences) {
        // Stores value under the int key
        prefs.set(
            intPreferencesKey(key),
            value,
        )
    }
}
