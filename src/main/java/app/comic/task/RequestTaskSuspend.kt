/*
 * Calls FlowUtils.collectFirst on the comic store's preferences data flow, passing each snapshot
 * with holder, s and i to requestSuspend, and returns that call's result.
 */
package app.comic.task

import app.common.DataStoreSetup
import app.flow.FlowUtils
import kotlin.jvm.internal.Ref.IntRef as IntHolder
import com.dratedor.oversea.comic.App

public suspend fun requestTaskSuspend(holder: IntHolder, s: String, i: Int): Any? {
    App.instance
    // The comic store's data, as BooleanPrefLoader reads it.
    val data = DataStoreSetup.getComicStore(App.instance.context()).data
    return FlowUtils.collectFirst(data) { prefs -> requestSuspend(holder, s, i, prefs) }
}
