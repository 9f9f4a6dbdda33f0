/*
 * Writes an integer preference under key into the comic DataStore through PutIntPreferenceAction,
 * suspending until the edit completes.
 */
package app.comic.task

import app.common.DataStoreSetup
import com.dratedor.oversea.comic.App
import androidx.datastore.preferences.core.edit

object TaskIntPrefJob {

    suspend fun run(key: String, value: Int) {
        val dataStore = DataStoreSetup.getComicStore(App.instance.context())
        dataStore.edit(PutIntPreferenceAction(key, value))
    }
}
