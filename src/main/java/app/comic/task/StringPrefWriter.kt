/*
 * Edit transform that sets the fixed string value under stringPreferencesKey(key), replacing any
 * value stored there, whenever edit calls it.
 */
package app.comic.task

import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.MutablePreferences

class StringPrefWriter(
    private val key: String,
    private val value: String,
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(prefs: MutablePreferences) {
        // Stores value under the string key
        prefs.set(
            stringPreferencesKey(key),
            value,
        )
    }
}
