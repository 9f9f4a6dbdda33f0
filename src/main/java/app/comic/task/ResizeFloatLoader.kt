/*
 * Reads the comic store once and returns what first yields from its data flow, using a
 * FloatPrefReader built from resultRef, key and value as the predicate.
 */
package app.comic.task

import kotlinx.coroutines.flow.first
import app.common.DataStoreSetup
import com.dratedor.oversea.comic.App
import kotlin.jvm.internal.Ref.FloatRef as falling_2

class ResizeFloatLoader(
    private val resultRef: falling_2,
    private val key: String,
    private val value: Float
) {
    suspend operator fun invoke(): Any? {
        App.instance
        // The store is looked up again on every invoke.
        val comicStore2 = DataStoreSetup.getComicStore(App.instance.context())
        // The first snapshot of the comic store, which the reader always accepts.
        val store2 = comicStore2.data

        return store2.first(
            FloatPrefReader(resultRef, key, value)
        )
    }
}
