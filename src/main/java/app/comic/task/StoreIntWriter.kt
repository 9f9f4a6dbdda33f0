package app.comic.task

import app.common.DataStoreSetup
import app.util.HttpClient
import com.google.android.gms.internal.measurement.z0_2
import com.dratedor.oversea.comic.App

class StoreIntWriter(
    private val key: String,
    private val value: Int
) {
    suspend operator fun invoke() {
        App.instance
        // Settings store here, not the comic store that LongPrefSaver edits.
        val store =  DataStoreSetup.getSettingsStore(HttpClient.getContext())
        z0_2.tamako(store, IntPrefWriter(key, value))
    }
}
