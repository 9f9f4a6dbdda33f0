/*
 * Kinds 0, 1 and 2 each bind a recycler row from the holder passed in; any other kind ignores its
 * argument and returns the parsed color int. Each binding branch first reuses the binding cached
 * on the holder's mochizou. Only if none is cached does it call the generated static bind(View)
 * through reflection, then store the result, so later binds of the same holder skip reflection.
 * The companion keeps one shared instance per kind; the search activity's row binder hands
 * colorMapper to KeywordHighlight.highlight.
 */
package j7

import android.view.View

import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.databinding.ItemSearchHistoryFlexBinding
import com.dratedor.oversea.comic.databinding.ItemSearchRecommendBinding
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.SearchHotWord
import com.dratedor.oversea.comic.view.custom.RoundImageView

import java.util.Locale
import coil.Coil
import coil.request.ImageRequest
import kotlin.jvm.internal.Lambda

class ItemBinders(
    arity: Int,
    val kind: Int
) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    /**
     * The when is the return value: the binding branches end in with blocks that yield Unit, so
     * callers get Unit for kinds 0 to 2.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val adapterItem = p1 as com.drake.brv.BindingAdapter.BindingViewHolder
            val item: Recommend = adapterItem.kazuya()
            // Reuse the cached item binding or bind the item view through the binding's static method
            with(
                (adapterItem.mochizou as ItemSearchRecommendBinding?)
                    ?: (ItemSearchRecommendBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, adapterItem.itemView) as ItemSearchRecommendBinding)
                        .also { adapterItem.mochizou = it }
            ) {
                val image: RoundImageView = ivImage
                val imageLoader = Coil.imageLoader(image.context)
                val request = ImageRequest.Builder(image.context)
                // Placeholder and error share one drawable, so a missing thumb and a failed load
                // look the same.
                request.data(item.thumb)
                request.target(image)
                request.crossfade(true)
                request.placeholder(R.drawable.bg_cartoon_default)
                request.error(R.drawable.bg_cartoon_default)
                imageLoader.enqueue(request.build())
                tvTitle.text = item.title
                // Null categories give empty text; a list such as [Action, Drama] shows as "Action
                // Drama".
                tvCategories.text = item.categories?.joinToString(" ") ?: ""
                // The rank is one-based: the row at adapter position 0 shows 1, and position 4
                // shows 5.
                tvRank.text = "%d".format(Locale("in"), adapterItem.absoluteAdapterPosition + 1)
                tvRank.setBackgroundResource(
                    when (adapterItem.absoluteAdapterPosition) {
                        0 -> R.drawable.bg_top_item_0
                        1 -> R.drawable.bg_top_item_1
                        else -> R.drawable.bg_top_item_2
                    }
                )
            }
        }
        1 -> {
            val adapterItem = p1 as com.drake.brv.BindingAdapter.BindingViewHolder
            with(
                (adapterItem.mochizou as ItemSearchHistoryFlexBinding?)
                    ?: (ItemSearchHistoryFlexBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, adapterItem.itemView) as ItemSearchHistoryFlexBinding)
                        .also { adapterItem.mochizou = it }
            ) {
                // Keyword rows hold a CharSequence item directly, while hot-word rows at kind 2
                // hold a SearchHotWord and show its value in the same layout.
                val keyword: CharSequence = adapterItem.kazuya()
                tvKeyword.text = keyword
            }
        }
        2 -> {
            val adapterItem = p1 as com.drake.brv.BindingAdapter.BindingViewHolder
            val data: SearchHotWord = adapterItem.kazuya()
            with(
                (adapterItem.mochizou as ItemSearchHistoryFlexBinding?)
                    ?: (ItemSearchHistoryFlexBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, adapterItem.itemView) as ItemSearchHistoryFlexBinding)
                        .also { adapterItem.mochizou = it }
            ) {
                tvKeyword.text = data.value
            }
        }
        else -> {
          android.graphics.Color.parseColor("#4ea3fc")
        }
    }
    companion object {
        @JvmField
        val recommendBinder = ItemBinders(1, 0)
        @JvmField
        val keywordBinder = ItemBinders(1, 1)
        @JvmField
        val hotWordBinder = ItemBinders(1, 2)
        @JvmField
        val colorMapper = ItemBinders(1, 3)
    }
}
