package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadActivity

internal class PayEventCollector(private val activity: ReadActivity) {
    suspend fun run() {
        // payEvents is read from the activity's pay view model on each run.
        val payEvents = activity.getPayViewModel().payEvents
        A8.a_2.kana(payEvents, PaySuccessCollector(activity))
    }
}
