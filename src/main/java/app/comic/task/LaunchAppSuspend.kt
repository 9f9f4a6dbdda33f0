/*
 * Runs loadIpSuspend inside a DataStore edit of the comic store and returns the resulting
 * preferences.
 */
package app.comic.task

import app.common.DataStoreSetup
import androidx.datastore.preferences.core.edit
import com.dratedor.oversea.comic.App

public suspend fun launchAppSuspend(): Any? {
    App.instance
    val store = DataStoreSetup.getComicStore(App.instance.context())
    return store.edit { prefs -> loadIpSuspend(prefs) }
}
