package w7

import android.content.Intent
import android.view.View
import com.dratedor.oversea.comic.ui.vip.VipActivity
import com.dratedor.oversea.comic.view.dialog.GoldDialog

/**
 * Click listener for the buttons of [GoldDialog]; [kind] selects the button.
 * Clicks within 500 ms of the previous one are ignored.
 */
class GoldDialogClickListener(
    val dialog: GoldDialog,
    val kind: Int
) : View.OnClickListener {
    /**
     * One timestamp per listener instance, so each button is debounced on its own. Starting at 0
     * lets the first click through, because the current time is far more than 500 ms after 0.
     */
    var lastClickTime = 0L
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val cur = System.currentTimeMillis()
                // A gap of exactly 500 ms is still dropped. Only a later click goes through and
                // restarts the window.
                if (cur - lastClickTime <= 500) return
                lastClickTime = cur
                dialog.shiori(GoldDialogAction(dialog, 0))
            }
            1 -> {
                val cur = System.currentTimeMillis()
                if (cur - lastClickTime <= 500) return
                lastClickTime = cur
                dialog.shiori(GoldDialogAction(dialog, 1))
            }
            2 -> {
                val cur = System.currentTimeMillis()
                if (cur - lastClickTime <= 500) return
                lastClickTime = cur
                dialog.shiori(GoldDialogAction(dialog, 2))
            }
            else -> {
                val cur = System.currentTimeMillis()
                if (cur - lastClickTime <= 500) return
                lastClickTime = cur
                Intent(null, VipActivity::class.java)
                    .putExtra("from","lockVipPop")
                throw NullPointerException()
            }
        }
    }
}
