/*
 * Configures the two recycler adapters of the history page and handles taps on recommendations,
 * with kind choosing the job. Kind 0 sets up the history list for ComicEntity rows, binds them
 * through HistoryObserver kind 3 and sends taps on the select view to SelectSetup. The last branch
 * sets up the recommendation list for Comic rows bound by RecommendBinder, and taps on their
 * comic_item view come back to this class as kind 1.
 */
package X6

import android.content.Intent
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import callbacks.ThreeArgLambda as RowSetup
import callbacks.TwoArgLambda as SelectSetup
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class HistorySetup(
    private val fragment: HistoryFragment,
    private val kind: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(first: Any?, second: Any?) {
        when (kind) {
            0 -> {
                val adapter = first as com.drake.brv.BindingAdapter
                // interface types and concrete types are registered in separate layout pools
                if (Modifier.isInterface(ComicEntity::class.java.modifiers)) {
                    adapter.shiori[typeOf<ComicEntity>()] = ItemLayoutProvider(2, 0)
                } else {
                    adapter.weldenor[typeOf<ComicEntity>()] = ItemLayoutProvider(2, 1)
                }
                // HistoryObserver binds rows in the branch for any kind other than 0, 1 or 2, so
                // kind 3 selects that branch.
                adapter.mochizou = HistoryObserver(fragment, 3)
                adapter.midori = RowSetup(3, adapter, fragment)
                adapter.sakura(intArrayOf(R.id.select), SelectSetup(3, fragment, adapter))
            }

            1 -> {
                val holder = first as com.drake.brv.BindingAdapter.BindingViewHolder
                val item = holder.kazuya() as Comic
                // A tapped recommendation opens the reader at the comic's first chapter, with
                // enter_from set to historyNull.
                val intent = Intent(fragment.requireActivity(), ReadActivity::class.java)
                intent.putExtra("comic_id", item.id)
                intent.putExtra("chapter_id", item.firstChapterId)
                intent.putExtra("enter_from", "historyNull")
                fragment.startActivity(intent)
            }

            else -> {
                val adapter = first as com.drake.brv.BindingAdapter
                // interface types and concrete types are registered in separate layout pools
                if (Modifier.isInterface(Comic::class.java.modifiers)) {
                    adapter.shiori[typeOf<Comic>()] = ItemLayoutProvider(2, 2)
                } else {
                    adapter.weldenor[typeOf<Comic>()] = ItemLayoutProvider(2, 3)
                }
                adapter.mochizou = RecommendBinder
                // Taps go to a new HistorySetup of kind 1, which reads the tapped Comic from the
                // holder.
                adapter.sakura(intArrayOf(R.id.comic_item), HistorySetup(fragment, 1))
            }
        }
    }
}
