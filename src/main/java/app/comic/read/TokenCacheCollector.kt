/*
 * Collects the read view model's flow, handing each value to a fresh TokenCache(activity).
 */
package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadActivity

class TokenCacheCollector(private val activity: ReadActivity) {

    suspend fun run() {
        ReadActivity.defaultState
        activity.getReadViewModel().flow.collect { TokenCache(activity)(it) }
    }
}
