package app.comic.task

import app.common.DataStoreSetup
import app.util.HttpClient
import com.google.android.gms.internal.measurement.z0_2
import com.dratedor.oversea.comic.App

class StoreFlagWriter(
    private val key: String,
    private val value: Boolean
) {
    suspend operator fun invoke() {
        App.instance
        // Writes to the settings store, while the *PrefLoader classes read from the comic store.
        z0_2.tamako(
            DataStoreSetup.getSettingsStore(HttpClient.getContext()),
            PutBooleanPreferenceAction(key, value)
        )
    }
}
