/*
 * The float counterpart of saveBooleanSuspend: sets the value under the named key in the caller's
 * edit.
 */
package app.comic.task

import androidx.datastore.preferences.core.MutablePreferences as PrefsEditor
import androidx.datastore.preferences.core.floatPreferencesKey

public suspend fun saveFloatSuspend(editor: PrefsEditor, key: String, value: Float) {
    editor.set(floatPreferencesKey(key), value)
}
