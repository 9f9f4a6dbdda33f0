/*
 * Writes value under an int key named preferenceKey into the MutablePreferences passed in,
 * overwriting any value already stored under that name.
 */
package app.comic.task

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.intPreferencesKey

class PutIntPreferenceAction(
    val preferenceKey: String,
    val value: Int
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(mutablePrefs: MutablePreferences) {
        val k = intPreferencesKey(preferenceKey)
        mutablePrefs[k] = value
    }
}
