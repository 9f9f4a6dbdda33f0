package app.comic.task

import A8.a_2
import app.common.DataStoreSetup
import com.dratedor.oversea.comic.App
import weldenor.miyako_2
import n8.yurupa_2
import app.actions.weldenor_2

class LongPrefLoader(
    private val resultRef: yurupa_2,
    private val key: String,
    private val value: Long
) {
    /**
     * Reads from the comic store, the same store the Store*Writer classes write to.
     */
    suspend operator fun invoke(): Any? {
        App.instance
        // Data flow of the comic store
        val store = ((DataStoreSetup.getComicStore(
            App.instance.context()
        ) as miyako_2).kaori as weldenor_2).tamako()
        return a_2.yuu(store, LongPrefReader(resultRef, key, value))
    }
}
