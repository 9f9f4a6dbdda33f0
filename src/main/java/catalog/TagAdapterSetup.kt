package catalog

import I6.DispatchFunction2
import I6.ItemBinder
import androidx.recyclerview.widget.RecyclerView
import callbacks.TwoArgLambda
import com.drake.brv.BindingAdapter
import com.dratedor.oversea.comic.model.adapter.TagCheck
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity
import java.lang.reflect.Modifier

/**
 * Sets up one filter row of the catalog page (row 1 free/paid, 2 update status, 3 hot/new): one
 * checked tag at a time; checking a tag stores its position as that row's filter value, updates the
 * summary and loads the catalog again. kind is the number the caller passes.
 */
class TagAdapterSetup(val activity: CatalogActivity, val row: Int, val kind: Int) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(adapter: BindingAdapter, recyclerView: RecyclerView) {
        if (Modifier.isInterface(TagCheck::class.java.modifiers)) {
            adapter.interfacePool[TagCheck::class] = DispatchFunction2(2, 4)
        } else {
            adapter.typePool[TagCheck::class] = DispatchFunction2(2, 5)
        }
        adapter.onBind = ItemBinder.tagCheck
        adapter.singleMode = true
        adapter.onChecked = { position, checked, _ ->
            val tag = adapter.getModel<TagCheck>(position)
            tag.check = checked
            adapter.notifyItemChanged(position)
            if (checked) {
                when (row) {
                    1 -> activity.loadedPage = position
                    2 -> activity.pageSize = position
                    else -> activity.columnCount = position
                }
                CatalogActivity.updateTagSummary(activity)
                activity.binding.stateLayout.showLoading()
                activity.viewModel.loadCatalog(activity.selectedTagIndex, activity.loadedPage, activity.pageSize, activity.columnCount)
            }
        }
        adapter.onClick(intArrayOf(2131231600), TwoArgLambda(0, activity, adapter))
    }
}
