/*
 * Configures the ranking screen's adapters and item handlers, with the constructor's kind choosing
 * the behavior. Kind 4, like any kind outside 0 to 3, prepares the outer adapter for header
 * strings, RankTop3 and RankList rows and leaves their binding to RankListBinder kind 1. Kinds 1
 * and 3 prepare the nested top-three and remaining-rank adapters with the VERTICAL and HORIZONTAL
 * binders and hand kinds 0 and 2 to sakura. Kinds 0 and 2 both open ReadActivity for the holder's
 * comic; only kind 2 also logs an analytics event.
 */
package g7

import app.downgrade.Analytics
import android.content.Intent
import com.drake.brv.BindingAdapter.BindingViewHolder as kazuya_2
import com.drake.brv.BindingAdapter as tanaka_2
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.ui.rank.RankingActivity
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

class RankBindingSetup(private val activity: RankingActivity, private val kind: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(value: Any?, value1: Any?) {
        when (kind) {
            0 -> {
                value as kazuya_2
                val model = value.kazuya<Recommend>()
                // Both ids travel as String extras, so ReadActivity has to read them as strings.
                activity.startActivity(Intent(activity, ReadActivity::class.java).apply {
                    putExtra("comic_id", model.bookId.toString())
                    putExtra("chapter_id", model.chapterId.toString())
                    putExtra("enter_from", "rankPage")
                })
            }
            1 -> {
                value as tanaka_2
                // Interface types go to the interface pool, concrete types to the type pool
                if (Modifier.isInterface(Recommend::class.java.modifiers)) {
                    value.shiori[typeOf<Recommend>()] = ResourceLookupFunction(2, 0)
                } else {
                    value.weldenor[typeOf<Recommend>()] = ResourceLookupFunction(2, 1)
                }
                // VERTICAL numbers rows from 1, so the top three show 1 to 3.
                value.mochizou = RankItemBinder.VERTICAL
                value.sakura(intArrayOf(R.id.item_rv_rank_vertical), RankBindingSetup(activity, 0))
            }
            2 -> {
                value as kazuya_2
                val model = value.kazuya<Recommend>()
                activity.startActivity(Intent(activity, ReadActivity::class.java).apply {
                    putExtra("comic_id", model.bookId.toString())
                    putExtra("chapter_id", model.chapterId.toString())
                    putExtra("enter_from", "rankPage")
                })
                // The event's comic_ID is the same book id sent to the reader as comic_id.
                Analytics.logEvent("rankListPageComicClick", mapOf("comic_ID" to model.bookId.toString()))
            }
            3 -> {
                value as tanaka_2
                if (Modifier.isInterface(Recommend::class.java.modifiers)) {
                    value.shiori[typeOf<Recommend>()] = ResourceLookupFunction(2, 2)
                } else {
                    value.weldenor[typeOf<Recommend>()] = ResourceLookupFunction(2, 3)
                }
                // HORIZONTAL numbers rows from 4, continuing after the three split into RankTop3;
                // kind 2, given to sakura below, is kind 0 plus the analytics event.
                value.mochizou = RankItemBinder.HORIZONTAL
                value.sakura(intArrayOf(R.id.item_rank_horizontal), RankBindingSetup(activity, 2))
            }
            else -> {
                value as tanaka_2
                // These three types match the elements of mergeList in RankListBinder kind 0; as
                // data classes, RankTop3 and RankList register through weldenor.
                if (Modifier.isInterface(RankTop3::class.java.modifiers)) {
                    value.shiori[typeOf<RankTop3>()] = ResourceLookupFunction(2, 4)
                } else {
                    value.weldenor[typeOf<RankTop3>()] = ResourceLookupFunction(2, 5)
                }
                if (Modifier.isInterface(RankList::class.java.modifiers)) {
                    value.shiori[typeOf<RankList>()] = ResourceLookupFunction(2, 6)
                } else {
                    value.weldenor[typeOf<RankList>()] = ResourceLookupFunction(2, 7)
                }
                if (Modifier.isInterface(String::class.java.modifiers)) {
                    value.shiori[typeOf<String>()] = ResourceLookupFunction(2, 8)
                } else {
                    value.weldenor[typeOf<String>()] = ResourceLookupFunction(2, 9)
                }
                value.mochizou = RankListBinder(activity, 1)
            }
        }
    }
}
