/*
 * Edit transform for DataStore: when called with mutable preferences, it sets value under a
 * boolean key built from key.
 */
package app.comic.task

import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.MutablePreferences

class BooleanPrefWriter(
    private val key: String,
    private val value: Boolean
) : suspend (MutablePreferences) -> Unit {
    /**
     * Replaces any value already stored for this key.
     */
    override suspend fun invoke(prefs: MutablePreferences) {
        // Stores value under the boolean key
        prefs.set(
            booleanPreferencesKey(key),
            value,
        )
    }
}
