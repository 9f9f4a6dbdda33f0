package O6

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.RecyclerUtils
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import kotlin.jvm.internal.Lambda

/**
 * Two home-list callbacks in one class. Kind 29 is the layout of the horizontal section row
 * (ResourceIdResolver's remaining layout). [instance] runs when a home row's view is made: it gives
 * the row's inner list its layout manager and its adapter with the layout of each item type; the
 * row's binder (HomeUpdateLambda) then sets the item binder, the clicks and the items.
 */
class HomeTypeLambda(arity: Int, @JvmField val kind: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        if (kind == 29) return ResourceIdResolver(2, kind).invoke(first, second)
        val holder = first as BindingAdapter.BindingViewHolder
        val viewType = (second as Number).toInt()
        val list = holder.itemView.findViewById<RecyclerView>(R.id.rv_list) ?: return Unit
        val context = list.context
        when (viewType) {
            // the shortcut buttons
            2131427485 -> {
                list.layoutManager = GridLayoutManager(context, 5)
                RecyclerUtils.setup(list) { TypeButtonSetup.instance.invoke(this, it) }
            }
            // the grid section; its column count is set when the row is bound
            2131427492 -> setup(list, LinearLayoutManager(context)) {
                typePool[Recommend::class] = { R.layout.item_recommend }
            }
            // the horizontal section
            2131427493 -> setup(list, LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)) {
                typePool[Recommend::class] = { R.layout.item_recommend_only_image_title }
                typePool[String::class] = { R.layout.item_right_see_more_tips2 }
            }
            // the reading history, with its "more" row at the end
            2131427489 -> setup(list, LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)) {
                typePool[ComicEntity::class] = { R.layout.item_recommend_only_image_title }
                typePool[String::class] = { R.layout.item_right_see_more_tips2 }
            }
            // the left-image section
            2131427494 -> setup(list, LinearLayoutManager(context)) {
                typePool[Recommend::class] = { R.layout.item_recommend_left_image_with_subtitle }
            }
            // the catalog block
            2131427487 -> setup(list, LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)) {
                typePool[Catalog::class] = { R.layout.item_home_catalog_item }
            }
            // the ranking block
            2131427491 -> setup(list, LinearLayoutManager(context)) {
                typePool[Recommend::class] = { R.layout.item_home_rank_item }
            }
            // the centre-image section
            2131427495 -> setup(list, LinearLayoutManager(context)) {
                typePool[Recommend::class] = { R.layout.item_recommend_center_image }
            }
        }
        return Unit
    }

    private fun setup(list: RecyclerView, manager: RecyclerView.LayoutManager, types: BindingAdapter.() -> Unit) {
        list.layoutManager = manager
        RecyclerUtils.setup(list) { types() }
    }

    companion object {
        /** The row-creation callback the home list's adapter runs (its kazuya). */
        @JvmField
        val instance = HomeTypeLambda(2, 0)
    }
}
