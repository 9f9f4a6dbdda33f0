/*
 * Runs saveBooleanSuspend with s and z inside a DataStore edit of the comic store and discards the
 * updated preferences.
 */
package app.comic.task

import app.common.DataStoreSetup
import androidx.datastore.preferences.core.edit
import com.dratedor.oversea.comic.App

public suspend fun launchStringSuspend(s: String, z: Boolean) {
    App.instance
    val comicStore = DataStoreSetup.getComicStore(App.instance.context())
    comicStore.edit { prefs -> saveBooleanSuspend(prefs, s, z) }
}
