package app.comic.task

import app.common.DataStoreSetup
import com.google.android.gms.internal.measurement.z0_2
import com.dratedor.oversea.comic.App

class StoreIntWriter(
    private val key: String,
    private val value: Int
) {
    suspend operator fun invoke() {
        App.instance
        // The comic store, the same one that LongPrefSaver edits.
        val store =  DataStoreSetup.getComicStore(App.instance.context())
        z0_2.tamako(store, IntPrefWriter(key, value))
    }
}
