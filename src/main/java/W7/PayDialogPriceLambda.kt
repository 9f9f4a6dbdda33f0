/*
 * Serves as a two-argument PayDialog callback whose role depends on type. Type 0 renders a
 * countdown from a number of seconds. Type 1 hides the countdown and fires onCouponListener. Any
 * other type configures the product list adapter. It returns Unit in every case.
 */
package w7

import app.common.DataStoreSetup
import com.drake.brv.BindingAdapter as RecyclerSetup
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import callbacks.AdapterCallback
import clicks.ItemClickLambda
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.view.dialog.PayDialog
import common.BindingUtils
import kotlin.jvm.internal.Lambda

class PayDialogPriceLambda(val dialog: PayDialog, val type: Int) :
    Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        if (type == 0) {
            // p2 is the remaining time in seconds. For example, 3725 gives 1 h, 2 min, 5 s, which
            // is formatted as "01: 02: 05" and inserted into the string resource read through
            // DataStoreSetup.
            val totalSeconds = (p2 as Number).toLong()
            val hours = totalSeconds / 3600
            val minutes = totalSeconds % 3600 / 60
            val seconds = totalSeconds % 60
            dialog.binding.countdownText.text = String.format(
                DataStoreSetup.getStringOrEmpty(2131755109),
                String.format("%02d: %02d: %02d", hours, minutes, seconds)
            )
        } else if (type == 1) {
            dialog.binding.countdownText.visibility = View.GONE
            dialog.onCouponListener?.invoke()
        } else {
            val adapter = p1 as RecyclerSetup
            // ProductDetail gets its item callback from RecommendListLambda type 6 when it is
            // registered as an interface type, and type 7 otherwise; both types pass the same
            // layout id to bindItem.
            if (BindingUtils.isInterfaceModel(adapter, "\$this\$setup", p2 as RecyclerView, "it", ProductDetail::class.java)) {
                adapter.interfaceTypes[ProductDetail::class] = RecommendListLambda(2, 6)
            } else {
                adapter.modelTypes[ProductDetail::class] = RecommendListLambda(2, 7)
            }
            adapter.onBindBlock = ItemBindingFunction.vipPackageBinder
            adapter.enableSelection()
            adapter.onSelectBlock = AdapterCallback(adapter, 3)
            // The child-click handler is an ItemClickLambda that receives both this adapter and
            // the dialog.
            adapter.onClick(intArrayOf(2131231139), ItemClickLambda(adapter, dialog, 11))
        }
        return Unit
    }
}
