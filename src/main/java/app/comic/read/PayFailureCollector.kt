/*
 * Passes each pay failure to one PayFailureHandler, cancelling a run still in progress when a
 * newer failure arrives.
 */
package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadActivity
import kotlinx.coroutines.flow.collectLatest

class PayFailureCollector(
    private val activity: ReadActivity,
) {
    suspend fun collect() {
        val flow = activity.payViewModel.payFailure

        flow.collectLatest(PayFailureHandler(activity))
    }
}
