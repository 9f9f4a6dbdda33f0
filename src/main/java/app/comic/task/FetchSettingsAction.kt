/*
 * Runs as a coroutine body that reads the global data store once and returns the first preferences
 * snapshot accepted by a GlobalLongValueCapture built from source, key and time.
 */
package app.comic.task

import androidx.datastore.preferences.core.Preferences
import core.ContextHolder
import data.globalDataStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class FetchSettingsAction(
    val source: n8.yurupa_2,
    val key: String,
    val time: Long
) : suspend (CoroutineScope) -> Preferences {
    // Reads the global store once; the predicate writes the stored value into source
    override suspend operator fun invoke(scope: CoroutineScope): Preferences {
        val dataStore = ContextHolder.getContext().globalDataStore
        val data = dataStore.data
        val predicate = GlobalLongValueCapture(source, key, time)
        // Suspends until a snapshot passes the predicate.
        return data.first(predicate)
    }
}
