package app.comic.task

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first
import app.common.DataStoreSetup
import com.dratedor.oversea.comic.App
import kotlin.jvm.internal.Ref.LongRef as yurupa_2

class LongPrefLoader(
    private val resultRef: yurupa_2,
    private val key: String,
    private val value: Long
) {
    /**
     * Reads from the comic store, the same store the Store*Writer classes write to.
     */
    suspend operator fun invoke(): Any? {
        App.instance
        // Data flow of the comic store
        val store = DataStoreSetup.getComicStore(App.instance.context()).data
        @Suppress("UNCHECKED_CAST")
        return store.first(LongPrefReader(resultRef, key, value, null) as suspend (Preferences) -> Boolean)
    }
}
