package app.comic.task

import app.actions.DataSource
import app.common.DataStoreSetup
import app.core.StoreWrapper
import app.flow.FlowUtils
import app.holder.FloatHolder
import com.dratedor.oversea.comic.App

public suspend fun scaleTaskSuspend(holder: FloatHolder, s: String, f1: Float): Any? {
    App.instance
    // Both casts must hold, or this throws ClassCastException before anything is collected.
    val data = ((DataStoreSetup.getComicStore(App.instance.context()) as StoreWrapper).delegate as DataSource).data()
    return FlowUtils.collectFirst(data) { prefs -> scaleSuspend(holder, s, f1, prefs) }
}
