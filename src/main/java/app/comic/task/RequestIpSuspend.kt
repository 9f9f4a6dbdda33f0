package app.comic.task

import app.common.DataStoreSetup
import androidx.datastore.preferences.core.edit
import com.dratedor.oversea.comic.App

/**
 * The comic store is written here; launchAppSuspend edits the same store.
 */
public suspend fun requestIpSuspend(s: String, f: Float) {
    App.instance
    DataStoreSetup.getComicStore(App.instance.context()).edit { prefs -> saveFloatSuspend(prefs, s, f) }
}
