package app.comic.task

import app.common.DataStoreSetup
import com.dratedor.oversea.comic.App
import com.google.android.gms.internal.measurement.z0_2

object TaskIntPrefJob {

    suspend fun run(key: String, value: Int) {
        val dataStore = DataStoreSetup.getComicStore(App.instance.context())
        // Unlike the upload jobs, this writes to the comic store.
        z0_2.tamako(dataStore, PutIntPreferenceAction(key, value, null))
    }
}
