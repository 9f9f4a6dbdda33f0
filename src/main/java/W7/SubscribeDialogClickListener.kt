package w7

import app.downgrade.Analytics
import android.view.View
import actions.DispatchRunnable
import com.dratedor.oversea.comic.view.dialog.SubscribeDialog
import params.PageParams as EventParams
import app.downgrade.Analytics as Tracker

/**
 * Click listener for the buttons of [SubscribeDialog]; [kind] 0 dismisses with a follow-up
 * action, any other value reports the close click and dismisses.
 * Clicks within 500 ms of the previous one are ignored.
 */
class SubscribeDialogClickListener(
    val dialog: SubscribeDialog,
    val kind: Int
) : View.OnClickListener {
    /**
     * Per-instance timestamp. The first click passes, and later ones need a gap of more than 500
     * ms.
     */
    var lastClickTime = 0L
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val cur = System.currentTimeMillis()
                if (cur - lastClickTime <= 500) return
                lastClickTime = cur
                dialog.shiori(DispatchRunnable(18, dialog))
            }
            else -> {
                val cur = System.currentTimeMillis()
                if (cur - lastClickTime <= 500) return
                lastClickTime = cur
                val context = dialog.context
                // The close click is reported before dismiss. The same params object goes to both
                // Tracker and Analytics under the event "pageClick".
                val params = EventParams.of(context, "context", "subPopPageClick", "close")
                Tracker.track("pageClick", params)
                Analytics.logEvent("pageClick", params)
                dialog.dismiss()
            }
        }
    }
}
