/*
 * Swaps the VIP package list in the pay dialog while it is showing. When the list is not showing,
 * the call does nothing.
 */
package app.comic.read

import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.ui.read.ReadActivity

internal class VipPackageListHandler(private val activity: ReadActivity) {
    suspend fun run(productList: List<*>) {
        val dialog = activity.getPayDialog()
        if (dialog.isShow) {
            if (dialog.isShow) {
                // Keep the previously checked package checked after the list is replaced
                val selected = com.drake.brv.utils.RecyclerUtils.bindingAdapter((dialog.binding.rvVipPackage as RecyclerView)).mitsuki
                // The first entry of mitsuki is taken as an index, and it defaults to 0 when none
                // is set.
                val selectedIndex = if (selected.isNotEmpty()) selected[0] as Int else 0
                com.drake.brv.utils.RecyclerUtils.d((dialog.binding.rvVipPackage as RecyclerView), productList)
                // An old index is restored only when the new list still has it. For example, index
                // 3 with a two-item list is skipped and nothing is checked.
                if (productList.isNotEmpty() && selectedIndex in productList.indices) {
                    com.drake.brv.utils.RecyclerUtils.bindingAdapter((dialog.binding.rvVipPackage as RecyclerView)).miyako(selectedIndex, true)
                }
            }
        }
    }
}
