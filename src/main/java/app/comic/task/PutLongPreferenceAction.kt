/*
 * Writes value under a long key named preferenceKey into the MutablePreferences passed in,
 * overwriting any value already stored under that name.
 */
package app.comic.task

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.longPreferencesKey

class PutLongPreferenceAction(
    val preferenceKey: String,
    val value: Long
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(mutablePrefs: MutablePreferences) {
        val k = longPreferencesKey(preferenceKey)
        mutablePrefs[k] = value
    }
}
