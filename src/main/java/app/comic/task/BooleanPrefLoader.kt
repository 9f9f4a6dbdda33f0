package app.comic.task

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first
import app.common.DataStoreSetup
import com.dratedor.oversea.comic.App
import kotlin.jvm.internal.Ref

class BooleanPrefLoader(
    private val resultRef: Ref.BooleanRef,
    private val key: String,
    private val value: Boolean
) {
    suspend operator fun invoke(): Any? {
        App.instance
        // Data flow of the comic store
        val store = DataStoreSetup.getComicStore(App.instance.context()).data
        // The comic store is looked up again on every invoke; the result is the first snapshot,
        // which the reader always accepts.
        @Suppress("UNCHECKED_CAST")
        return store.first(BooleanPrefReader(resultRef, key, value, null) as suspend (Preferences) -> Boolean)
    }
}
