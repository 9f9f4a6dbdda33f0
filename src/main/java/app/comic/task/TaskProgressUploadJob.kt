package app.comic.task

import app.common.DataStoreSetup
import com.dratedor.oversea.comic.App
import com.google.android.gms.internal.measurement.z0_2

object TaskProgressUploadJob {

    suspend fun run(key: String, value: Long) {
        val dataStore = DataStoreSetup.getTaskStore(App.instance.context())
        // The long value goes to the task store; TaskIntPrefJob uses the comic store.
        z0_2.tamako(dataStore, LongPrefWriter(key, value, null))
    }
}
