/*
 * Handles clicks on one button of a gold dialog, with the button picked by kind. Kind 0 sends a
 * page-click analytics event and then passes a GoldDialogTask tagged 0 to the dialog's shiori.
 * Kinds 1 and 2 pass tasks tagged 1 and 2 the same way, and any other kind starts VipActivity.
 * Every branch first runs the same debounce against lastClickTime.
 */
package w7

import android.content.Context
import android.content.Intent
import android.view.View
import app.downgrade.Analytics
import kotlin.jvm.internal.Intrinsics
import w7.GoldDialogTask as GoldDialogAction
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
     * This field belongs to one listener instance, so each button's listener debounces on its own.
     * Because it starts at 0, the first click always gets through: the current epoch time is far
     * more than 500 ms.
     */
    var lastClickTime = 0L
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val cur = System.currentTimeMillis()
                // A click that is rejected does not update lastClickTime. So for clicks at t,
                // t+300 and t+600, the action runs at t and at t+600.
                if (cur - lastClickTime <= 500) return
                lastClickTime = cur
                val pair = ("koinPayWindowClick" to "koinPage")
                val map = mapOf(pair)
                // The report needs the dialog's context; a missing one fails the check before
                // anything is sent.
                val context: Context? = dialog.context
                Intrinsics.checkNotNullParameter(context, "context")
                Analytics.report("pageClick", map)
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
                // The from extra is set to lockVipPop, so the started VipActivity gets this label
                // for where it was opened.
                dialog.context.startActivity(Intent(dialog.context, VipActivity::class.java)
                    .putExtra("from","lockVipPop"))
            }
        }
    }
}
