package app.comic.task

import A8.a_2
import app.common.DataStoreSetup
import com.dratedor.oversea.comic.App
import weldenor.miyako_2
import app.actions.weldenor_2
import kotlin.jvm.internal.Ref

class BooleanPrefLoader(
    private val resultRef: Ref.BooleanRef,
    private val key: String,
    private val value: Boolean
) {
    suspend operator fun invoke(): Any? {
        App.instance
        // Data flow of the comic store
        val store = ((DataStoreSetup.getComicStore(
            App.instance.context()
        ) as miyako_2).kaori as weldenor_2).tamako()
        // The comic store is looked up again on every invoke; the result is whatever a_2.yuu
        // returns.
        return a_2.yuu(store, BooleanPrefReader(resultRef, key, value))
    }
}
