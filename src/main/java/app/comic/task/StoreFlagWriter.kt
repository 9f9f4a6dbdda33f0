package app.comic.task

import app.common.DataStoreSetup
import androidx.datastore.preferences.core.edit
import com.dratedor.oversea.comic.App

class StoreFlagWriter(
    private val key: String,
    private val value: Boolean
) {
    suspend operator fun invoke() {
        App.instance
        // Writes to the comic store, which the *PrefLoader classes read from.
        DataStoreSetup.getComicStore(App.instance.context()).edit(PutBooleanPreferenceAction(key, value))
    }
}
