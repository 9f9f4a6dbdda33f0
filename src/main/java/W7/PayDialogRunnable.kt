/*
 * Runs one of three deferred pay-dialog actions, chosen by index. Index 0 builds a popup config
 * and shows a VirtualCouponDialog on the host context. Index 1 passes the first VIP package item
 * to pendingTimer. Any other index fires onPaySuccessListener.
 */
package w7

import androidx.recyclerview.widget.RecyclerView
import com.lxj.xpopup.core.BasePopupView
import com.dratedor.oversea.comic.view.dialog.PayDialog
import com.dratedor.oversea.comic.view.dialog.VirtualCouponDialog
import com.lxj.xpopup.core.PopupInfo as yuu_2
import com.drake.brv.utils.RecyclerUtils as kana_2

class PayDialogRunnable(
    val dialog: PayDialog,
    val index: Int
) : Runnable {
    override fun run() {
        when (index) {
            0 -> {
                val ctx = dialog.hostContext
                val config = yuu_2().apply {
                    liyuu = true
                    tamako = true
                    kazuya = true
                    yuu = 0
                    mochizou = null
                    tanaka = null
                    midori = true
                    kana = true
                    weldenor = 0
                    shiori = true
                    mio = false
                }
                val lxjDialog: BasePopupView = VirtualCouponDialog(ctx)
                // The config must be assigned before miwatasu is called so that the popup carries
                // these settings.
                lxjDialog.kaori = config
                lxjDialog.miwatasu()
            }
            1 -> {
                val lists = kana_2.bindingAdapter(dialog.binding.rvVipPackage as RecyclerView).tanaka()
                // This step is skipped when the list is empty. The safe call also skips it when
                // pendingTimer is null.
                if (lists.isNotEmpty()) {
                    dialog.pendingTimer?.invoke(lists[0])
                }
            }
            else -> {
                // Does nothing when no listener is set.
                dialog.onPaySuccessListener?.invoke()
            }
        }
    }
}
