package app.comic.task

import A8.a_2
import app.common.DataStoreSetup
import com.dratedor.oversea.comic.App
import weldenor.miyako_2
import n8.falling_2
import app.actions.weldenor_2

class ResizeFloatLoader(
    private val resultRef: falling_2,
    private val key: String,
    private val value: Float
) {
    suspend operator fun invoke(): Any? {
        App.instance
        val comicStore2 = DataStoreSetup.getComicStore(App.instance.context())
        // Both casts throw ClassCastException if the store or its kaori has another type, so
        // nothing is read then.
        val store2 = (comicStore2 as miyako_2).kaori as weldenor_2

        return a_2.yuu(
            store2.tamako(),
            FloatPrefReader(resultRef, key, value)
        )
    }
}
