/*
 * Suspends until the comic DataStore emits a snapshot that IntPrefReader, built from scope, key
 * and value, accepts, then returns that Preferences snapshot.
 */
package app.comic.task

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.first
import app.common.DataStoreSetup
import com.dratedor.oversea.comic.App

object TaskNetworkJob {

    suspend fun run(scope: kotlin.jvm.internal.Ref.IntRef, key: String, value: Int): Any? {
        val store = DataStoreSetup.getComicStore(App.instance.context())
        val flow = store.data
        @Suppress("UNCHECKED_CAST")
        return flow.first(IntPrefReader(scope, key, value, null) as suspend (Preferences) -> Boolean)
    }
}
