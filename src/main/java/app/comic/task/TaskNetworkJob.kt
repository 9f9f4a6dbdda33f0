package app.comic.task

import app.common.DataStoreSetup
import com.dratedor.oversea.comic.App

object TaskNetworkJob {

    suspend fun run(scope: n8.amerika_2, key: String, value: Int): Any? {
        val store = DataStoreSetup.getComicStore(App.instance.context()) as weldenor.miyako_2
        val flow = (store.kaori as v0.weldenor_2).tamako()
        // Works on the comic store, the same store TaskIntPrefJob writes to.
        return A8.a_2.yuu(flow, EventDatabase(scope, key, value, null))
    }
}
