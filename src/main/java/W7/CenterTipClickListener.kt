package w7

import android.view.View
import com.dratedor.oversea.comic.view.dialog.CenterTipDialog

/**
 * Click listener for the two buttons of [CenterTipDialog]; [kind] 0 runs the confirm
 * callback, any other value the cancel callback.
 */
class CenterTipClickListener(
    val dialog: CenterTipDialog,
    val kind: Int
) : View.OnClickListener {
    /**
     * This listener has no click debounce, so every tap runs the callback.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                dialog.confirmListener?.invoke()
                // The callback runs before any dismiss. The dialog stays open unless
                // touchDismissEnabled is set.
                if (dialog.touchDismissEnabled) {
                    dialog.dismiss()
                }
            }
            else -> {
                dialog.cancelListener?.invoke()
                if (dialog.touchDismissEnabled) {
                    dialog.dismiss()
                }
            }
        }
    }
}
