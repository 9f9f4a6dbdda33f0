package app.comic.task

import app.common.DataStoreSetup
import com.google.android.gms.internal.measurement.z0_2
import com.dratedor.oversea.comic.App

public suspend fun launchStringSuspend(s: String, z: Boolean) {
    App.instance
    val comicStore = DataStoreSetup.getComicStore(App.instance.context())
    // z is handed to saveBooleanSuspend under key s, against the comic store.
    z0_2.tamako(comicStore) { prefs -> saveBooleanSuspend(prefs, s, z) }
}
