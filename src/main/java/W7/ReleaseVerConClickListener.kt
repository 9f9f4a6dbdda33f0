/*
 * Handles the two buttons of a ReleaseVerConDialog. Type 0 dismisses the dialog with a
 * PendingAction. Any other type reports a close page event built from the dialog's context and
 * then calls kakusu. Both paths drop a click that comes within 500 ms of the last accepted one.
 */
package w7

import actions.DispatchRunnable as PendingAction
import app.downgrade.Analytics
import android.view.View
import com.dratedor.oversea.comic.view.dialog.ReleaseVerConDialog
import params.PageParams as BindingUtils

class ReleaseVerConClickListener(val dialog: ReleaseVerConDialog, val type: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (type == 0) {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime <= 500L) return
            lastClickTime = currentTimeMillis
            dialog.dismissWith(PendingAction(16, dialog))
        } else {
            val currentTimeMillis = System.currentTimeMillis()
            if (currentTimeMillis - lastClickTime <= 500L) return
            lastClickTime = currentTimeMillis
            Analytics.report("pageClick", BindingUtils.buildParams(dialog.getContext(), "context", "relievePageClick", "close"));
            dialog.kakusu()
        }
    }

    var lastClickTime = 0L
}
