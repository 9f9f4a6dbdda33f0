/*
 * Passes each pay state to one PayStateHandler; a newer state cancels the handler run still in
 * progress.
 */
package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadActivity
import kotlinx.coroutines.flow.collectLatest

class PayStateCollector(
    private val activity: ReadActivity,
) {
    suspend fun collect() {
        val flow = activity.payViewModel.payState

        flow.collectLatest(PayStateHandler(activity))
    }
}
