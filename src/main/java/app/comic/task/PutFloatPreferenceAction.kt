/*
 * Writes value under a float key named preferenceKey into the MutablePreferences passed in,
 * overwriting any value already stored under that name.
 */
package app.comic.task

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.floatPreferencesKey

class PutFloatPreferenceAction(
    val preferenceKey: String,
    val value: Float
) : suspend (MutablePreferences) -> Unit {
    override suspend operator fun invoke(mutablePrefs: MutablePreferences) {
        val k = floatPreferencesKey(preferenceKey)
        mutablePrefs[k] = value
    }
}
