package runnables

import android.content.Intent
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.view.dialog.PayDialog
import com.drake.brv.BindingAdapter
import w7.PayDialogRunnable

/**
 * What a pay popup's list click does once the popup is gone (TwoArgLambda runs it through
 * dismissWith). Kind 4: the gold list's "more" row (first = its holder) opens the gold page, as the
 * dialog's go-to-gold-page row does. Kind 5: a package tapped in the pay dialog (first = the dialog)
 * is bought as the pay button buys it (PayDialogRunnable 1: the package just checked in its list).
 */
class DialogRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val context = (first as BindingAdapter.BindingViewHolder).context
                context.startActivity(Intent(context, GoldActivity::class.java))
            }
            else -> PayDialogRunnable(first as PayDialog, 1).run()
        }
    }
}
