/*
 * Acts as a two-argument callback for the task center screen, and its kind field picks one of two
 * behaviors. Kind 0 handles a click on a comic item: it logs an analytics event and opens the
 * reading screen at that comic's first chapter. Any other kind sets up a binding adapter. It
 * registers a ListSetupBlock for each task item type, choosing the map by whether that type is an
 * interface. It then installs the adapter block and a comicSetupBlock built from the activity.
 */
package o7

import app.downgrade.Analytics

import android.content.Intent

import androidx.recyclerview.widget.RecyclerView

import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeGrid
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeList
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeRefreshHint
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeRuleHint
import com.dratedor.oversea.comic.model.adapter.task.TaskTypeSign
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import taskcenter.TaskListBinder as comicSetupBlock
import o7.ComicSetupBlock as ListSetupBlock

import com.drake.brv.BindingAdapter.BindingViewHolder as kazuya_2
import com.drake.brv.BindingAdapter as tanaka_2

/**
 * kind is fixed at construction, so an instance always takes the same branch. p1 and p2 are
 * untyped and are cast inside each branch, which fails with ClassCastException if a caller passes
 * the wrong types.
 */
class TaskCenterLambda(private val activity: TaskCenterActivity, private val kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            0 -> {
                // Reads the Comic bound to the clicked holder
                val comic = (p1 as kazuya_2).getModel<Comic>()
                comic.run {
                    // The event is logged before navigation, so it is recorded even if starting
                    // the activity throws.
                    Analytics.logEvent("pageClick", mapOf("taskPageClick" to id))
                    // The reader gets comic_id, chapter_id set to firstChapterId so reading begins
                    // at the first chapter, and enter_from set to TaskCenter.
                    activity.startActivity(Intent(activity, ReadActivity::class.java).apply {
                        putExtra("comic_id", id)
                        putExtra("chapter_id", firstChapterId)
                        putExtra("enter_from", "TaskCenter")
                    })
                }
            }
            else -> (p1 as tanaka_2).apply {
                // Fails with ClassCastException unless the second argument is a RecyclerView.
                p2 as RecyclerView
                // Interface types and concrete types are registered in separate pools
                if (TaskTypeSign::class.java.isInterface)
                    // For example, if TaskTypeSign is an interface it goes into shiori with block
                    // kind 9, and otherwise into weldenor with kind 10. Each type below follows
                    // the same check with its own pair of kinds.
                    shiori[TaskTypeSign::class] = ListSetupBlock(2, 9)
                else
                    weldenor[TaskTypeSign::class] = ListSetupBlock(2, 10)
                if (TaskTypeRefreshHint::class.java.isInterface)
                    shiori[TaskTypeRefreshHint::class] = ListSetupBlock(2, 11)
                else
                    weldenor[TaskTypeRefreshHint::class] = ListSetupBlock(2, 12)

                if (TaskTypeList::class.java.isInterface)
                    shiori[TaskTypeList::class] = ListSetupBlock(2, 13)
                else
                    weldenor[TaskTypeList::class] = ListSetupBlock(2, 14)

                if (TaskTypeGrid::class.java.isInterface)
                    shiori[TaskTypeGrid::class] = ListSetupBlock(2, 15)
                else
                    weldenor[TaskTypeGrid::class] = ListSetupBlock(2, 16)

                if (TaskTypeRuleHint::class.java.isInterface)
                    shiori[TaskTypeRuleHint::class] = ListSetupBlock(2, 17)
                else
                    weldenor[TaskTypeRuleHint::class] = ListSetupBlock(2, 8)

                // Both assignments follow the registrations, and each call to this branch sets
                // them again.
                kazuya = ListSetupBlock.ADAPTER_BLOCK
                this.mochizou = comicSetupBlock((activity))
            }
        }
    }
}
