/*
 * Configures the catalog screen's two lists and handles taps on comic items, with the role picked
 * by the index given at construction. Index 0 sets up the tag list with the text-tag binder and
 * its handlers. The fallback index sets up the comic list with the recommend binder and registers
 * an index-1 instance of this same class as the tap handler, and index 1 opens the reader for the
 * tapped comic.
 */
package I6

import app.downgrade.Analytics
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter.BindingViewHolder as kazuya_2
import com.drake.brv.BindingAdapter as tanaka_2
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import helper.ItemHelper
import callbacks.ThreeArgLambda as CatalogTagHandler

class CatalogItemSetup(private val activity: CatalogActivity, private val index: Int) : Function2<Any, Any, Unit> {
    override fun invoke(receiver: Any, value: Any) {
        when(index) {
            // Catalog tag list setup
            0-> {
                val setup = receiver as tanaka_2
                // The result of isInterfaceModel decides which of the two type maps receives the
                // Catalog registration, and each map gets its own DispatchFunction2 index.
                if (ItemHelper.isInterfaceModel(setup, "\$this\$setup", value as RecyclerView, "it", Catalog::class.java)) {
                    setup.shiori[Catalog::class] = DispatchFunction2(2, 0)
                } else {
                    setup.weldenor[Catalog::class] = DispatchFunction2(2, 1)
                }
                setup.mochizou = ItemBinder.textTag
                setup.momoko()
                setup.midori = CatalogTagHandler(0, setup, activity)
                setup.sakura(intArrayOf(2131231600), ItemClickLambda(setup, 0))
            }
            // Click on a comic item: open the reader
            1 -> {
                val holder = receiver as kazuya_2
                // value carries the adapter position, and the cast throws if the model at that
                // position is not a Comic.
                val comic = ItemHelper.itemOf(value as Number, holder, "\$this\$onClick") as Comic
                val intent = Intent(activity, ReadActivity::class.java)
                intent.putExtra("comic_id", comic.id)
                intent.putExtra("chapter_id", comic.firstChapterId)
                intent.putExtra("enter_from", activity.enterFrom)
                intent.putExtra("search_word", activity.searchWord)
                activity.startActivity(intent)
                // The click is tracked only after the reader has been started, keyed by the comic
                // id.
                Analytics.track("typePageComicClick", mapOf(Pair("comic_ID", comic.id)))
            }
            // Comic list setup
            else ->{
                val setup = receiver as tanaka_2
                if (ItemHelper.isInterfaceModel(setup, "\$this\$setup", value as RecyclerView, "it", Comic::class.java)) {
                    setup.shiori[Comic::class] = DispatchFunction2(2, 2)
                } else {
                    setup.weldenor[Comic::class] = DispatchFunction2(2, 3)
                }
                setup.mochizou = ItemBinder.recommend
                // The tap handler is this class again, with index 1, so a tap runs the
                // reader-opening branch above.
                setup.sakura(intArrayOf(2131231134), CatalogItemSetup(activity, 1))
            }
        }
    }

}
