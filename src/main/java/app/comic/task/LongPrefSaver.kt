package app.comic.task

import app.common.DataStoreSetup
import com.google.android.gms.internal.measurement.z0_2
import com.dratedor.oversea.comic.App

/**
 * Key and value are fixed at construction, so each invoke repeats the same write.
 */
class LongPrefSaver(private val key: String, private val value: Long) {
    suspend operator fun invoke() {
        App.instance
        // Edits the comic store
        z0_2.tamako(
            DataStoreSetup.getComicStore(
                App.instance.context()
            ),
            PutLongPreferenceAction(key, value)
        )
    }
}
