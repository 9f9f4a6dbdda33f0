package app.comic.task

import app.common.DataStoreSetup
import com.google.android.gms.internal.measurement.z0_2
import com.dratedor.oversea.comic.App

class StoreFlagWriter(
    private val key: String,
    private val value: Boolean
) {
    suspend operator fun invoke() {
        App.instance
        // Writes to the comic store, which the *PrefLoader classes read from.
        z0_2.tamako(
            DataStoreSetup.getComicStore(App.instance.context()),
            PutBooleanPreferenceAction(key, value)
        )
    }
}
