/*
 * Routes clicks on a VipZoneGuideDialog by type, with a 500 ms debounce held by each listener
 * instance. Type 1 dismisses the dialog with VipZoneGuideAction(dialog, 0). Any type other than 0,
 * 1 and 2 dismisses it with VipZoneGuideAction(dialog, 1).
 */
package w7

import android.view.View
import com.dratedor.oversea.comic.view.dialog.VipZoneGuideDialog

class VipZoneGuideClickListener(val dialog: VipZoneGuideDialog, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        // Types 0 and 2 both run dialog.weldenor().
        if (type == 0) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime <= 500L) return
            lastClickTime = currentTimeMillis
            dialog.weldenor()
        } else if (type == 2) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime <= 500L) return
            lastClickTime = currentTimeMillis
            dialog.weldenor()
        } else if (type == 1) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime <= 500L) return
            lastClickTime = currentTimeMillis
            dialog.dismissWith(VipZoneGuideAction(dialog, 0))
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime <= 500L) return
            lastClickTime = currentTimeMillis
            dialog.dismissWith(VipZoneGuideAction(dialog, 1))
        }
    }

    /**
     * This field belongs to the instance, so separate listener instances debounce their clicks
     * independently.
     */
    var lastClickTime = 0L
}
