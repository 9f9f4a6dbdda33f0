/*
 * Writes a String value under key into the task DataStore through StringPrefWriter, suspending
 * until the edit completes.
 */
package app.comic.task

import app.common.DataStoreSetup
import com.dratedor.oversea.comic.App
import androidx.datastore.preferences.core.edit

object TaskRecordUploadJob {

    suspend fun run(key: String, value: String) {
        val dataStore = DataStoreSetup.getTaskStore(App.instance.context())
        dataStore.edit(StringPrefWriter(key, value))
    }
}
