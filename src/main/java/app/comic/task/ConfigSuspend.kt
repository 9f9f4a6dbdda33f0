package app.comic.task

import app.actions.DataSource
import app.common.DataStoreSetup
import app.core.StoreWrapper
import app.flow.FlowUtils
import app.holder.BooleanHolder
import com.dratedor.oversea.comic.App

public suspend fun configSuspend(holder: BooleanHolder, s: String, z: Boolean): Any? {
    App.instance
    // Throws ClassCastException unless the app store is a StoreWrapper whose delegate is a
    // DataSource.
    val data = ((DataStoreSetup.getComicStore(App.instance.context()) as StoreWrapper).delegate as DataSource).data()
    return FlowUtils.collectFirst(data) { prefs -> resolveIpSuspend(holder, s, z, prefs) }
}
