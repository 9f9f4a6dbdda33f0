package w7

import android.view.View
import com.dratedor.oversea.comic.view.dialog.PayResultDialog

/**
 * Click listener for the buttons of [PayResultDialog]; every button dismisses the dialog.
 * Clicks within 500 ms of the previous one are ignored.
 */
class PayResultDialogClickListener(
    val dialog: PayResultDialog,
    val kind: Int
) : View.OnClickListener {
    /**
     * Starts at 0, so the first click always passes. After that, a click needs a gap of more than
     * 500 ms.
     */
    var lastClickTime = 0L
    override fun onClick(v: View) {
        // Both branches behave the same. kind only records which button the listener was attached
        // to.
        when (kind) {
            0 -> {
                val cur = System.currentTimeMillis()
                if (cur - lastClickTime <= 500) return
                lastClickTime = cur
                dialog.dismiss()
            }
            else -> {
                val cur = System.currentTimeMillis()
                if (cur - lastClickTime <= 500) return
                lastClickTime = cur
                dialog.dismiss()
            }
        }
    }
}
