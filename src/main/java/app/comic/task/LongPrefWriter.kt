/*
 * Edit transform that writes the fixed long value under longPreferencesKey(key) whenever
 * DataStore's edit calls it with mutable preferences.
 */
package app.comic.task

import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.MutablePreferences

class LongPrefWriter(
    private val key: String,
    private val value: Long,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // Stores value under the long key
        prefs.set(
            longPreferencesKey(key),
            value,
        )
    }
}
