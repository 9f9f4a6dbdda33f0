package app.comic.task

import app.common.DataStoreSetup
import com.google.android.gms.internal.measurement.z0_2
import com.dratedor.oversea.comic.App

/**
 * The comic store is written here; launchAppSuspend edits the same store.
 */
public suspend fun requestIpSuspend(s: String, f: Float) {
    App.instance
    z0_2.tamako(DataStoreSetup.getComicStore(App.instance.context())) { prefs -> saveFloatSuspend(prefs, s, f) }
}
