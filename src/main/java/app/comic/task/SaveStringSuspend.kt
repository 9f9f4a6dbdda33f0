package app.comic.task

import app.prefs.PrefsEditor
import com.google.android.gms.internal.measurement.u0_2

public suspend fun saveStringSuspend(editor: PrefsEditor, key: String, value: String) {
    // The raw key always passes through u0_2.meihaku before being stored.
    val prefKey = u0_2.meihaku(key)
    editor.put(prefKey, value)
}
