package app.comic.task

import androidx.datastore.preferences.core.Preferences
import core.ContextHolder
import data.comicStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref

class LoadStringConfigFromStore(
    val source: Ref.ObjectRef<Any?>,
    val key: String,
    val value: String
) : suspend (CoroutineScope) -> Preferences {
    override suspend operator fun invoke(scope: CoroutineScope): Preferences {
        // Reads comicStore, not the global store, and returns the first snapshot the capture
        // accepts.
        val dataStore = ContextHolder.getContext().comicStore
        val data = dataStore.data
        val predicate = ComicStringValueCapture(source, key, value)
        return data.first(predicate)
    }
}
