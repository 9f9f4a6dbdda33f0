package app.comic.task

import app.common.DataStoreSetup
import app.net.HttpClient
import com.google.android.gms.internal.measurement.z0_2
import com.dratedor.oversea.comic.App

/**
 * The comic store is written here, while launchAppSuspend reads the app store.
 */
public suspend fun requestIpSuspend(s: String, f: Float) {
    App.instance
    z0_2.tamako(DataStoreSetup.getComicStore(HttpClient.context())) { prefs -> saveFloatSuspend(prefs, s, f) }
}
