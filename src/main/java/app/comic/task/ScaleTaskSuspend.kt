/*
 * Calls FlowUtils.collectFirst on the comic store's preferences data flow, passing each snapshot
 * with holder, s and f1 to scaleSuspend, and returns that call's result.
 */
package app.comic.task

import app.common.DataStoreSetup
import app.flow.FlowUtils
import kotlin.jvm.internal.Ref.FloatRef as FloatHolder
import com.dratedor.oversea.comic.App

public suspend fun scaleTaskSuspend(holder: FloatHolder, s: String, f1: Float): Any? {
    App.instance
    // The comic store's data, as BooleanPrefLoader reads it.
    val data = DataStoreSetup.getComicStore(App.instance.context()).data
    return FlowUtils.collectFirst(data) { prefs -> scaleSuspend(holder, s, f1, prefs) }
}
