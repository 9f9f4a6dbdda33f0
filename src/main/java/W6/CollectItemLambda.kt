/*
 * Provides two shared callbacks for comic rows, picked by kind: kind 0 maps a Comic to its id, and
 * every other kind binds a recommendation row. The binder reads the holder's Comic model and
 * creates or reuses the ItemRecommendBinding stored on the holder. It then fixes the cover's
 * aspect ratio, queues a Coil image load, and fills the title and category texts.
 */
package W6

import com.dratedor.oversea.comic.databinding.ItemRecommendBinding
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.drake.brv.BindingAdapter.BindingViewHolder as ClickItemView
import com.dratedor.oversea.comic.model.Comic
import kotlin.jvm.internal.Lambda
import coil.Coil
import coil.request.ImageRequest

class CollectItemLambda(arity: Int, val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val comic = value as Comic
            comic.id
        }
        else -> {
            val holder = value as ClickItemView
            val comic = holder.getModel() as Comic
            val cached = holder.viewBinding
            val binding: ItemRecommendBinding
            // Bind the item view once and keep the binding on the holder
            if (cached == null) {
                // The generated static bind(View) is called by reflection only once per holder;
                // later binds reuse the binding cached on the holder.
                val bound = ItemRecommendBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView)
                    ?: throw NullPointerException("null cannot be cast to non-null type com.dratedor.oversea.comic.databinding.ItemRecommendBinding")
                binding = bound as ItemRecommendBinding
                holder.viewBinding = binding
            } else {
                binding = cached as ItemRecommendBinding
            }
            val ivImage = binding.ivImage
            val params = ivImage.layoutParams as ConstraintLayout.LayoutParams
            // The ratio is width to height, so a cover 218 px wide is laid out 290 px tall.
            params.dimensionRatio = "109:145"
            ivImage.layoutParams = params
            val vThumb = comic.vThumb
            val imageLoader = Coil.imageLoader(ivImage.context)
            val request = ImageRequest.Builder(ivImage.context)
            request.data(vThumb)
            request.target(ivImage)
            request.crossfade(true)
            request.placeholder(2131558518)
            request.error(2131558518)
            imageLoader.enqueue(request.build())
            binding.tvTitle.text = comic.title
            // For example, the categories Action and Drama show as "Action Drama".
            binding.tvCategories.text = comic.categories.joinToString(" ")
            Unit
        }
    }

    companion object {
        @JvmField
        val idExtractor = CollectItemLambda(1, 0)

        @JvmField
        val itemBinder = CollectItemLambda(1, 1)
    }
}
