package app.comic.task

import app.common.DataStoreSetup
import com.dratedor.oversea.comic.App
import com.google.android.gms.internal.measurement.z0_2

object TaskRecordUploadJob {

    suspend fun run(key: String, value: String) {
        // Same task store as TaskProgressUploadJob; the string value is stored under key.
        val dataStore = DataStoreSetup.getTaskStore(App.instance.context())
        z0_2.tamako(dataStore, StringPrefWriter(key, value, null))
    }
}
