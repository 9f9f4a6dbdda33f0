/*
 * Item click callback for BRV binding adapters, in which mode picks the clicked row's model type:
 * 0 a Catalog, 1 a SwitchLanguage, anything else a CashierDeskItem. Each branch marks the row
 * checked at its absolute adapter position only when the item is not already checked, so tapping a
 * checked row leaves the selection alone.
 */
package I6

import app.downgrade.Analytics
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.adapter.SwitchLanguage
import com.drake.brv.BindingAdapter as ClickAdapter
import com.drake.brv.BindingAdapter.BindingViewHolder as ClickItemView
import helper.ItemHelper

class ItemClickLambda(
    val adapter: ClickAdapter,
    val mode: Int
) : Function2<ClickItemView, Int, Unit> {
    override fun invoke(holder: ClickItemView, position: Int) {
        when (mode) {
            0 -> {
                val it = ItemHelper.itemOf(position, holder, "${"$"}this${"$"}onClick") as Catalog
                if (!it.check) adapter.setChecked(holder.absoluteAdapterPosition, true)
            }
            1 -> {
                val it = ItemHelper.itemOf(position, holder, "${"$"}this${"$"}onClick") as SwitchLanguage
                if (!it.checked) adapter.setChecked(holder.absoluteAdapterPosition, true)
            }
            else -> {
                val it = ItemHelper.itemOf(position, holder, "${"$"}this${"$"}onClick") as CashierDeskItem
                val event = mapOf(
                    "deskPageClick" to it.id,
                )
                // The pageClick event carrying the item's id is logged on every click, before and
                // regardless of the checked test.
                Analytics.logEvent("pageClick", event)
                if (!it.isChecked) adapter.setChecked(holder.absoluteAdapterPosition, true)
            }
        }
    }
}
