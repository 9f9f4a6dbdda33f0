package w7

import app.downgrade.Analytics
import android.content.Context
import android.view.View
import com.dratedor.oversea.comic.view.dialog.GoldDialog
import kotlin.jvm.internal.Intrinsics

/**
 * Only type 0 has a branch, so for any other type the click does nothing.
 */
class GoldDialogClickListener(val dialog: GoldDialog, val type: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val pair = ("koinPayWindowClick" to "koinPage")
                val map = mapOf(pair)
                // There is no context for this report, so the parameter check fails first
                val context: Context? = null
                // Because context is always null here, this check throws before the report is
                // sent.
                Intrinsics.checkNotNullParameter(context, "context")
                Analytics.report("pageClick", map)
                throw NullPointerException()
            }
        }
    }
}
