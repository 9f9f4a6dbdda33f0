/*
 * Passes each payItems value to one PayResultHandler; a newer value cancels the handler run still
 * in progress.
 */
package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadActivity
import kotlinx.coroutines.flow.collectLatest

class PayResultCollector(
    private val activity: ReadActivity,
) {
    suspend fun collect() {
        val flow = activity.payViewModel.payItems

        flow.collectLatest(PayResultHandler(activity))
    }
}
