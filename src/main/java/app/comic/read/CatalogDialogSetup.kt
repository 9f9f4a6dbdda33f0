package app.comic.read

import androidx.recyclerview.widget.RecyclerView
import tasks.DispatchRunnable as DialogAction
import com.drake.brv.BindingAdapter.BindingViewHolder as ClickItemView
import com.drake.brv.BindingAdapter as ItemAdapter
import app.common.AdapterHelper
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.ui.read.CatalogDialog

/**
 * kind 0 handles a chapter row click. Any other kind sets up the chapter adapter.
 */
class CatalogDialogSetup(
    private val dialog: CatalogDialog,
    private val kind: Int
) : (Any?, Any?) -> Unit {

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val clickItemView = first as ClickItemView
                // second is the clicked position. The chapter and its adapter position are stored
                // before action 27 runs.
                val chapter = AdapterHelper.modelOf(second as Number, clickItemView) as Chapter
                dialog.currentChapter = chapter
                dialog.currentIndex = clickItemView.absoluteAdapterPosition
                dialog.runAction(DialogAction(27, dialog))
            }

            else -> {
                val adapter = first as ItemAdapter
                val isInterface = AdapterHelper.isInterfaceModel(
                    adapter, second as RecyclerView, Chapter::class.java
                )
                // The Chapter binder goes into the interface pool when Chapter is an interface
                // model, and into the type pool otherwise.
                val pool = if (isInterface) adapter.interfacePool else adapter.typePool
                pool[Chapter::class] = if (isInterface) {
                    ComicContentBinder(2, 1)
                } else {
                    ComicContentBinder(2, 2)
                }
                adapter.itemBlock = ChapterItemBlock
                adapter.update()
                adapter.holderBlock = CatalogItemCallback(adapter, 0)
                // Row clicks come back into this class with kind 0.
                adapter.onClick(intArrayOf(2131231132), CatalogDialogSetup(dialog, 0))
            }
        }
    }
}
