/*
 * Reads the global data store and returns the first preferences snapshot that a
 * GlobalStringValueCapture, built from the shared Ref source, key and value, accepts as its
 * predicate.
 */
package app.comic.task

import androidx.datastore.preferences.core.Preferences
import core.ContextHolder
import data.globalDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref

class LoadStringConfigAction(
    val source: Ref.ObjectRef<Any?>,
    val key: String,
    val value: String
) : suspend (CoroutineScope) -> Preferences {
    override suspend operator fun invoke(scope: CoroutineScope): Preferences {
        val dataStore = ContextHolder.getContext().globalDataStore
        val data = dataStore.data
        val predicate = GlobalStringValueCapture(source, key, value)
        return data.first(predicate)
    }
}
