package app.comic.task

import app.common.DataStoreSetup
import app.context.AppContext
import com.google.android.gms.internal.measurement.z0_2

object TaskProgressUploadJob {

    suspend fun run(key: String, value: Long) {
        val dataStore = DataStoreSetup.getTaskStore(AppContext.get())
        // The long value goes to the task store; TaskIntPrefJob uses the comic store.
        z0_2.tamako(dataStore, LongPrefWriter(key, value, null))
    }
}
