/*
 * Returns the first snapshot of the comic store, taken from DataStoreSetup with the App context,
 * that a StringPrefReader over source, key and value accepts.
 */
package app.comic.task

import androidx.datastore.preferences.core.Preferences
import app.common.DataStoreSetup
import com.dratedor.oversea.comic.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.jvm.internal.Ref

class LoadStringConfigFromStore(
    val source: Ref.ObjectRef<Any?>,
    val key: String,
    val value: String
) : suspend (CoroutineScope) -> Preferences {
    override suspend operator fun invoke(scope: CoroutineScope): Preferences {
        val dataStore = DataStoreSetup.getComicStore(App.instance.context())
        val data = dataStore.data
        @Suppress("UNCHECKED_CAST")
        val predicate = StringPrefReader(source, key, value, null) as suspend (Preferences) -> Boolean
        return data.first(predicate)
    }
}
