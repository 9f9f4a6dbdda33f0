package app.comic.task

import app.common.DataStoreSetup
import com.google.android.gms.internal.measurement.z0_2
import com.dratedor.oversea.comic.App

public suspend fun launchAppSuspend(): Any? {
    App.instance
    val store = DataStoreSetup.getComicStore(App.instance.context())
    // Returns whatever z0_2.tamako yields after running loadIpSuspend over the app store.
    return z0_2.tamako(store) { prefs -> loadIpSuspend(prefs) }
}
