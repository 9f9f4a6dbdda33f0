/*
 * Runnable that acts on a GoldDialog by kind: kinds 0 and 1 run nothing, and any other kind
 * queries the gold item list's binding adapter.
 */
package w7

import com.dratedor.oversea.comic.view.dialog.GoldDialog
import com.drake.brv.utils.RecyclerUtils as ViewExtensions

class GoldDialogTask(val dialog:GoldDialog, val kind:Int):Runnable {
    override fun run() {
        when(kind) {
            0->{
            }

            1->{
            }

            else->{
                ViewExtensions.bindingAdapterOf(dialog.binding.rvGoldPoyItemList).tanaka().isEmpty()
            }
        }
    }
}
