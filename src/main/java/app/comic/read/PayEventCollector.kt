package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadActivity
import kotlinx.coroutines.flow.collectLatest

class PayEventCollector(
    private val activity: ReadActivity,
) {
    /**
     * collectLatest cancels the previous EventContext work when a newer pay event arrives.
     */
    suspend fun collect() {
        val flow = activity.payViewModel.payEvent

        flow.collectLatest(EventContext(activity))
    }
}
