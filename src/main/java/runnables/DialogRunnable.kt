package runnables

import android.content.Intent
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.view.dialog.PayDialog
import com.drake.brv.BindingAdapter

/**
 * What a pay popup's list click does once the popup is gone (TwoArgLambda runs it through
 * dismissWith). Kind 4: the gold list's "more" row (first = its holder) opens the gold page, as the
 * dialog's go-to-gold-page row does. Kind 5: a package tapped in the pay dialog (first = the dialog)
 * is bought through the dialog's buy listener, which reads the package just checked in its list.
 */
class DialogRunnable(val kind: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (kind) {
            4 -> {
                val context = (first as BindingAdapter.BindingViewHolder).context
                context.startActivity(Intent(context, GoldActivity::class.java))
            }
            else -> (first as PayDialog).onBuyListener?.invoke()
        }
    }
}
