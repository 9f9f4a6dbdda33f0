/*
 * Sets the boolean under the named key inside the DataStore edit the caller supplies.
 */
package app.comic.task

import androidx.datastore.preferences.core.MutablePreferences as PrefsEditor
import androidx.datastore.preferences.core.booleanPreferencesKey

public suspend fun saveBooleanSuspend(editor: PrefsEditor, key: String, value: Boolean) {
    editor.set(booleanPreferencesKey(key), value)
}
