/*
 * Saves one float in the comic store by passing FloatPrefWriter to edit, which suspends until the
 * change is written.
 */
package app.comic.task

import app.common.DataStoreSetup
import androidx.datastore.preferences.core.edit
import com.dratedor.oversea.comic.App

class StoreFloatWriter(
    private val key: String,
    private val value: Float
) {
    suspend operator fun invoke() {
        App.instance
        val store = DataStoreSetup.getComicStore(App.instance.context())
        store.edit(FloatPrefWriter(key, value))
    }
}
