package app.comic.task

import app.common.DataStoreSetup
import app.context.AppContext
import com.google.android.gms.internal.measurement.z0_2

object TaskRecordUploadJob {

    suspend fun run(key: String, value: String) {
        // Same task store as TaskProgressUploadJob; the string value is stored under key.
        val dataStore = DataStoreSetup.getTaskStore(AppContext.get())
        z0_2.tamako(dataStore, StringPrefWriter(key, value, null))
    }
}
