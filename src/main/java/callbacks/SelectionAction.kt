package callbacks

import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.view.dialog.CashierDeskDialog

/**
 * The cashier desk's pay action (engine.DispatchRunnable's kind 25, ON_PAY_LISTENER; the rest of
 * that class copies library internals and stays out of the build): hands the chosen item to the
 * dialog's pay listener, if one is set. Called as (kind, dialog, item, reversed).
 */
class SelectionAction(val kind: Int, val dialog: CashierDeskDialog, val item: CashierDeskItem, reversed: Boolean) : Runnable {
    override fun run() {
        dialog.payListener?.invoke(item)
    }
}
