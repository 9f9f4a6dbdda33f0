/*
 * Serves as a two-argument callback for a BindingAdapter list of Recommend items, with its
 * behaviour chosen by type. Type 0 is the item click handler that opens ReadActivity at the tapped
 * recommendation. Type 1 sets up the adapter. Every higher type returns an item layout through
 * BindingUtils.bindItem. The setup path registers type 8 or 9 as the layout callback and the
 * shared openRecommend instance as the click handler, so instances of this class are wired to one
 * another.
 */
package w7

import com.drake.brv.BindingAdapter.BindingViewHolder as ClickItemView
import com.drake.brv.BindingAdapter as RecyclerSetup
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.ui.read.ReadActivity
import helper.ItemHelper as BindingUtils
import kotlin.jvm.internal.Lambda

class RecommendListLambda(arity: Int, val type: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when (type) {
            0 -> {
                val holder = p1 as ClickItemView
                // p2 is the clicked adapter position and is used to look up the item bound to
                // holder; the cast fails if that item is not a Recommend.
                val recommend = BindingUtils.itemOf(p2 as Number, holder, "\$this\$onClick") as Recommend
                val context = holder.context
                val intent = Intent(context, ReadActivity::class.java)
                // The book and chapter ids are converted to strings, so ReadActivity receives text
                // extras, not numbers.
                intent.putExtra("comic_id", recommend.bookId.toString())
                intent.putExtra("chapter_id", recommend.chapterId.toString())
                intent.putExtra("enter_from", "paySuccessRecommend")
                context.startActivity(intent)
                return Unit
            }
            1 -> {
                val adapter = p1 as RecyclerSetup
                // Recommend uses type 8 when it is registered as an interface type and type 9
                // otherwise; both resolve to the same layout id below.
                if (BindingUtils.isInterfaceModel(adapter, "\$this\$setup", p2 as RecyclerView, "it", Recommend::class.java)) {
                    adapter.interfaceTypes[Recommend::class] = RecommendListLambda(2, 8)
                } else {
                    adapter.modelTypes[Recommend::class] = RecommendListLambda(2, 9)
                }
                adapter.onBindBlock = ItemBindingFunction.recommendBinder
                adapter.onClick(intArrayOf(2131231134), openRecommend)
                return Unit
            }
            // Types come in pairs (2/3, 4/5, 6/7, 8/9, 10/11, then 12 and any other value), and
            // each pair passes the same layout id. This way the interface and model registrations
            // of one item kind bind the same layout, and PayDialogPriceLambda relies on this with
            // 6/7 for ProductDetail.
            2 -> return BindingUtils.bindItem(p2 as Number, p1, "\$this\$null", 2131427473)
            3 -> return BindingUtils.bindItem(p2 as Number, p1, "\$this\$null", 2131427473)
            4 -> return BindingUtils.bindItem(p2 as Number, p1, "\$this\$null", 2131427482)
            5 -> return BindingUtils.bindItem(p2 as Number, p1, "\$this\$null", 2131427482)
            6 -> return BindingUtils.bindItem(p2 as Number, p1, "\$this\$null", 2131427530)
            7 -> return BindingUtils.bindItem(p2 as Number, p1, "\$this\$null", 2131427530)
            8 -> return BindingUtils.bindItem(p2 as Number, p1, "\$this\$null", 2131427498)
            9 -> return BindingUtils.bindItem(p2 as Number, p1, "\$this\$null", 2131427498)
            10 -> return BindingUtils.bindItem(p2 as Number, p1, "\$this\$null", 2131427508)
            11 -> return BindingUtils.bindItem(p2 as Number, p1, "\$this\$null", 2131427508)
            12 -> return BindingUtils.bindItem(p2 as Number, p1, "\$this\$null", 2131427477)
            else -> return BindingUtils.bindItem(p2 as Number, p1, "\$this\$null", 2131427477)
        }
    }

    companion object {
        /**
         * openRecommend is the shared type 0 click handler attached during setup, and
         * setupRecommendList is a ready-made type 1 setup instance.
         */
        @JvmField
        val openRecommend = RecommendListLambda(2, 0)

        @JvmField
        val setupRecommendList = RecommendListLambda(2, 1)
    }
}
