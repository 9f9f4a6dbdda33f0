package app.comic.task

import app.actions.DataSource
import app.common.DataStoreSetup
import app.core.StoreWrapper
import app.flow.FlowUtils
import app.holder.IntHolder
import com.dratedor.oversea.comic.App

public suspend fun requestTaskSuspend(holder: IntHolder, s: String, i: Int): Any? {
    App.instance
    // Fails with ClassCastException if the app store is not a StoreWrapper delegating to a
    // DataSource.
    val data = ((DataStoreSetup.getComicStore(App.instance.context()) as StoreWrapper).delegate as DataSource).data()
    return FlowUtils.collectFirst(data) { prefs -> requestSuspend(holder, s, i, prefs) }
}
