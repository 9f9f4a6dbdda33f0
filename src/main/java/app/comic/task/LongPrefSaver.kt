/*
 * Writes one long to the comic store: each call looks the store up again and applies
 * PutLongPreferenceAction through edit.
 */
package app.comic.task

import app.common.DataStoreSetup
import androidx.datastore.preferences.core.edit
import com.dratedor.oversea.comic.App

class LongPrefSaver(private val key: String, private val value: Long) {
    suspend operator fun invoke() {
        App.instance
        // Edits the comic store
        DataStoreSetup.getComicStore(
                App.instance.context()
            ).edit(PutLongPreferenceAction(key, value))
    }
}
