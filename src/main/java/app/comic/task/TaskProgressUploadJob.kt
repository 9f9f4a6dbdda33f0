/*
 * Writes a Long value under key into the task DataStore through LongPrefWriter, suspending until
 * the edit completes.
 */
package app.comic.task

import app.common.DataStoreSetup
import com.dratedor.oversea.comic.App
import androidx.datastore.preferences.core.edit

object TaskProgressUploadJob {

    suspend fun run(key: String, value: Long) {
        val dataStore = DataStoreSetup.getTaskStore(App.instance.context())
        dataStore.edit(LongPrefWriter(key, value))
    }
}
