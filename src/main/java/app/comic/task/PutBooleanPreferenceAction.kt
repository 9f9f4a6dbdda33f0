/*
 * Writes value under a boolean key named preferenceKey into the MutablePreferences passed in,
 * overwriting any value already stored under that name.
 */
package app.comic.task

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.booleanPreferencesKey

class PutBooleanPreferenceAction(
    val preferenceKey: String,
    val value: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(mutablePrefs: MutablePreferences) {
        val k = booleanPreferencesKey(preferenceKey)
        mutablePrefs[k] = value
    }
}
