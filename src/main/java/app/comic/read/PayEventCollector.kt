package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadActivity
import kotlinx.coroutines.flow.collectLatest

class PayEventCollector(
    private val activity: ReadActivity,
) {
    /**
     * collectLatest cancels the previous PaySuccessHandler run when a newer pay event arrives.
     */
    suspend fun collect() {
        // payEvents is read from the activity's pay view model on each run.
        val flow = activity.payViewModel.payEvent

        flow.collectLatest { PaySuccessHandler(activity).run(it) }
    }
}
