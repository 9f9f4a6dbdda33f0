package app.common

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The app's preference stores with their updates run off the caller's thread. DataStore runs an
 * update's transform in the caller's context and holds its write lock meanwhile, so an update begun
 * on the main thread, followed by a blocking write on the main thread (LoginUtils.storePreference),
 * would wait for the blocked main thread for good.
 */
class OffMainDataStore(private val store: DataStore<Preferences>) : DataStore<Preferences> by store {
    override suspend fun updateData(transform: suspend (t: Preferences) -> Preferences): Preferences =
        withContext(Dispatchers.IO) { store.updateData(transform) }
}
