package app.comic.task

import androidx.datastore.preferences.core.MutablePreferences as PrefsEditor
import androidx.datastore.preferences.core.stringPreferencesKey

public suspend fun saveStringSuspend(editor: PrefsEditor, key: String, value: String) {
    // The raw key always passes through stringPreferencesKey before being stored.
    val prefKey = stringPreferencesKey(key)
    editor.set(prefKey, value)
}
