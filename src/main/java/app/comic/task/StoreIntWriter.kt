package app.comic.task

import app.common.DataStoreSetup
import androidx.datastore.preferences.core.edit
import com.dratedor.oversea.comic.App

class StoreIntWriter(
    private val key: String,
    private val value: Int
) {
    suspend operator fun invoke() {
        App.instance
        // The comic store, the same one that LongPrefSaver edits.
        val store =  DataStoreSetup.getComicStore(App.instance.context())
        store.edit(IntPrefWriter(key, value))
    }
}
