/*
 * Runs saveStringSuspend inside a DataStore edit of the comic store, which stores s1 under the
 * string preference key built from s.
 */
package app.comic.task

import app.common.DataStoreSetup
import androidx.datastore.preferences.core.edit
import com.dratedor.oversea.comic.App

public suspend fun saveStringLaunchSuspend(s: String, s1: String) {
    App.instance
    val comicStore = DataStoreSetup.getComicStore(App.instance.context())
    comicStore.edit { prefs -> saveStringSuspend(prefs, s, s1) }
}
