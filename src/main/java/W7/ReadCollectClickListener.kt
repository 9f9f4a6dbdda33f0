/*
 * Handles the two buttons of a ReadCollectDialog. Type 0 reports a collectClick page event and any
 * other type reports a quitClick event. Each then dismisses the dialog with a ReadCollectAction
 * carrying 0 or 1 respectively. A 500 ms debounce on lastClickTime drops repeated taps.
 */
package w7

import app.downgrade.Analytics
import android.view.View
import com.dratedor.oversea.comic.view.dialog.ReadCollectDialog

class ReadCollectClickListener(val dialog: ReadCollectDialog, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (type == 0) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime <= 500L) return
            lastClickTime = currentTimeMillis
            Analytics.report("pageClick", mapOf(Pair("collectTipPageClick", "collectClick")))
            dialog.dismissWith(ReadCollectAction(dialog, 0))
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime <= 500L) return
            lastClickTime = currentTimeMillis
            Analytics.report("pageClick", mapOf(Pair("collectTipPageClick", "quitClick")))
            dialog.dismissWith(ReadCollectAction(dialog, 1))
        }
    }

    var lastClickTime = 0L
}
