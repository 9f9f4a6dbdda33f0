/*
 * Binds one ranked comic row: kind 0 (VERTICAL) fills a top-three row, any other kind (HORIZONTAL)
 * a row for the later ranks. Each call reads the Recommend from the holder, gets the row's view
 * binding, queues the cover load through Coil and sets the title and rank text.
 */
package g7

import android.view.View
import androidx.core.view.isVisible
import com.drake.brv.BindingAdapter.BindingViewHolder as kazuya_2
import com.dratedor.oversea.comic.databinding.ItemRankHorizontalBinding
import com.dratedor.oversea.comic.databinding.ItemRankVerticalBinding
import com.dratedor.oversea.comic.model.Recommend
import coil.Coil
import coil.request.ImageRequest

class RankItemBinder(private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                value as kazuya_2
                val model = value.kazuya<Recommend>()
                // A binding kept in the holder's mochizou is reused; otherwise the generated
                // static bind(View) is called by reflection on itemView and stored, so rebinds of
                // that holder skip reflection.
                val binding = value.mochizou as ItemRankVerticalBinding?
                    ?: (ItemRankVerticalBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, value.itemView) as ItemRankVerticalBinding).also { value.mochizou = it }
                binding.apply {
                    // Build the cover request and hand it to the shared image loader
                    val thumb = model.thumb
                    val imageLoader = Coil.imageLoader(ivCover.context)
                    val request = ImageRequest.Builder(ivCover.context)
                    request.data(thumb)
                    request.target(ivCover)
                    // One resource id is both placeholder and error image, so a failed cover looks
                    // like one still loading.
                    request.placeholder(2131558518)
                    request.error(2131558518)
                    request.crossfade(true)
                    imageLoader.enqueue(request.build())
                    title.text = model.title
                    // Rank is position plus 1: position 0 shows "1", position 2 shows "3".
                    rank.text = String.format("%s", value.absoluteAdapterPosition + 1)
                }
            }
            else -> {
                value as kazuya_2
                val model = value.kazuya<Recommend>()
                val binding = value.mochizou as ItemRankHorizontalBinding?
                    ?: (ItemRankHorizontalBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, value.itemView) as ItemRankHorizontalBinding).also { value.mochizou = it }
                binding.apply {
                    val thumb = model.thumb
                    val imageLoader = Coil.imageLoader(ivCover.context)
                    val request = ImageRequest.Builder(ivCover.context)
                    request.data(thumb)
                    request.target(ivCover)
                    request.placeholder(2131558516)
                    request.error(2131558516)
                    request.crossfade(true)
                    imageLoader.enqueue(request.build())
                    title.text = model.title
                    // Positions 0 to 5 show their rank; from position 6 on, the rank view is
                    // hidden.
                    rank.isVisible = value.absoluteAdapterPosition < 6
                    // Offset 4 follows the top three: position 0 shows "4", position 5 shows "9".
                    rank.text = String.format("%s", value.absoluteAdapterPosition + 4)
                    // Categories such as [Action, Drama] become "Action Drama"; null categories
                    // give null text.
                    categories.text = model.categories?.joinToString(" ")
                }
            }
        }
    }

    companion object {
        val VERTICAL = RankItemBinder(0)
        val HORIZONTAL = RankItemBinder(1)
    }
}
