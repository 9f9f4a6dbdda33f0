/*
 * Builds the chapter catalog list of a CatalogDialog and handles taps on its rows, using one
 * function class whose behaviour is picked by kind. The setup branch registers the catalog row
 * layout for Chapter, installs the binders and attaches a kind-0 instance of the same class as the
 * click handler for one view id. That instance records the tapped chapter and its position on the
 * dialog, then dismisses it. CatalogItemCallback sets a row's Chapter checked flag and rebinds
 * only that row.
 */
package app.comic.read

import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.R
import com.drake.brv.BindingAdapter.BindingViewHolder as ClickItemView
import com.drake.brv.BindingAdapter as ItemAdapter
import helper.ItemHelper as AdapterHelper
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.ui.read.CatalogDialog

class CatalogDialogSetup(
    private val dialog: CatalogDialog,
    private val kind: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val clickItemView = first as ClickItemView
                // The cast throws if the model behind the tapped row is not a Chapter.
                val chapter = AdapterHelper.itemOf(second as Number, clickItemView, "it") as Chapter
                dialog.currentChapter = chapter
                dialog.currentIndex = clickItemView.absoluteAdapterPosition
                // Both fields are set before dismissWith is called, so the chooseChapter block
                // reads the newly tapped chapter and position.
                dialog.dismissWith { dialog.chooseChapter() }
            }

            else -> {
                val adapter = first as ItemAdapter
                val isInterface = AdapterHelper.isInterfaceModel(
                    adapter, "\$this\$setup", second as RecyclerView, "it", Chapter::class.java
                )
                // The helper decides whether Chapter is registered as an interface model or as a
                // plain type.
                val pool = if (isInterface) adapter.interfacePool else adapter.typePool
                pool[Chapter::class] = if (isInterface) {
                    CatalogRowLayout
                } else {
                    CatalogRowLayout
                }
                adapter.itemBlock = ReadItemBinder(0)
                adapter.update()
                adapter.holderBlock = CatalogItemCallback(adapter, 0)
                adapter.onClick(intArrayOf(2131231132), CatalogDialogSetup(dialog, 0))
            }
        }
    }
}

/** The catalog row layout of a Chapter (item_read_catalog). */
val CatalogRowLayout: Any?.(Int) -> Any? = { R.layout.item_read_catalog }

/**
 * The catalog's checked row: the chapter of [position] is marked (checked colour in
 * ReadItemBinder) and the row rebound. [kind] is the number the caller passes with it.
 */
class CatalogItemCallback(private val adapter: ItemAdapter, val kind: Int) : (Int, Boolean, Boolean) -> Unit {
    override fun invoke(position: Int, checked: Boolean, allChecked: Boolean) {
        // A position holding anything other than a Chapter is ignored instead of throwing.
        val chapter = adapter.getItem(position) as? Chapter ?: return
        chapter.checked = checked
        adapter.notifyItemChanged(position)
    }
}
