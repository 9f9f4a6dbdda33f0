package o7

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Comic
import kotlin.jvm.internal.Lambda

/**
 * The task centre's list blocks. As a layout lambda (model, position) kind picks the row layout:
 * 2/3 a check-in day, 6/7 a task, 4/5 a recommended comic, 9/10 the check-in section, 11/12 the
 * refresh hint, 13/14 a task group, 15/16 the recommend grid, 8/17 the rules hint (each pair is the
 * interface-pool and the class-pool entry of one type). ADAPTER_BLOCK is the list's onCreate: it
 * sets up the nested list of a section row once, when its holder is made, so the row's binder only
 * hands it models.
 */
class ComicSetupBlock(arity: Int, val kind: Int) : Lambda<Any?>(arity), (Any?, Int) -> Any? {
    override fun invoke(model: Any?, position: Int): Any? = when (kind) {
        2, 3 -> R.layout.item_task_sign_child
        4, 5 -> R.layout.item_recommend
        6, 7 -> R.layout.item_task_list_child
        9, 10 -> R.layout.item_task_sign
        11, 12 -> R.layout.item_task_refresh_hint
        13, 14 -> R.layout.item_task_list
        15, 16 -> R.layout.item_home_section_one
        else -> R.layout.item_task_rules_description
    }

    companion object {
        /** onCreate of the task centre list (holder, view type). */
        @JvmField
        val ADAPTER_BLOCK: (BindingAdapter.BindingViewHolder, Int) -> Any? = { holder, viewType ->
            when (viewType) {
                R.layout.item_task_sign -> holder.itemView.findViewById<RecyclerView>(R.id.rv_task_sign).apply {
                    layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                }.setup { rv -> CheckInItemSetup.INSTANCE.invoke(this, rv) }
                R.layout.item_task_list -> holder.itemView.findViewById<RecyclerView>(R.id.rv_task_list).apply {
                    layoutManager = LinearLayoutManager(context)
                }.setup { rv -> TaskItemSetup.INSTANCE.invoke(this, rv) }
                R.layout.item_home_section_one -> holder.itemView.findViewById<RecyclerView>(R.id.rv_list).setup {
                    (if (Comic::class.java.isInterface) interfacePool else typePool)[Comic::class] = ComicSetupBlock(2, 5)
                }
            }
            Unit
        }
    }
}
