package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadActivity
import flowutil.FlowUtils

class TokenCacheCollector(private val activity: ReadActivity) {

    suspend fun run() {
        ReadActivity.defaultState
        // Feeds the read view model's flow into a TokenCache bound to this activity.
        FlowUtils.collect(activity.getReadViewModel().flow, TokenCache(activity))
    }
}
