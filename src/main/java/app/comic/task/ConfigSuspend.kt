/*
 * Calls FlowUtils.collectFirst on the comic store's preferences data flow, passing each snapshot
 * with holder, s and z to resolveIpSuspend, and returns that call's result.
 */
package app.comic.task

import app.common.DataStoreSetup
import app.flow.FlowUtils
import kotlin.jvm.internal.Ref.BooleanRef as BooleanHolder
import com.dratedor.oversea.comic.App

public suspend fun configSuspend(holder: BooleanHolder, s: String, z: Boolean): Any? {
    App.instance
    // The comic store's data, as BooleanPrefLoader reads it.
    val data = DataStoreSetup.getComicStore(App.instance.context()).data
    return FlowUtils.collectFirst(data) { prefs -> resolveIpSuspend(holder, s, z, prefs) }
}
