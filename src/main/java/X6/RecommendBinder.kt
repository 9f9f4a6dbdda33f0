/*
 * Binds one recommendation row. It takes the Comic from the view holder and reuses or creates the
 * item binding cached on that holder. It then sets the cover's aspect ratio, starts a Coil load
 * for the thumbnail and fills the title and category texts. One shared object serves every row, so
 * all per-row state lives on the holder.
 */
package X6

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.databinding.RecommendItemBinding
import coil.Coil
import coil.request.ImageRequest

object RecommendBinder : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        val holder = value as com.drake.brv.BindingAdapter.BindingViewHolder
        val item = holder.kazuya() as Comic
        val cached = holder.mochizou
        val binding: RecommendItemBinding
        if (cached == null) {
            // the item binding is created once through its static bind method and kept on the holder
            binding = RecommendItemBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, holder.itemView) as RecommendItemBinding
            holder.mochizou = binding
        } else {
            binding = cached as RecommendItemBinding
        }
        val ivImage = binding.ivImage
        val layoutParams = ivImage.layoutParams as ConstraintLayout.LayoutParams
        // ConstraintLayout reads the ratio as width:height, so a width of 109 gives a height of
        // 145; assigning the params again makes the view pick up the change.
        layoutParams.dimensionRatio = "109:145"
        ivImage.layoutParams = layoutParams
        val imageLoader = Coil.imageLoader(ivImage.context)
        val request = ImageRequest.Builder(ivImage.context)
        request.data(item.vThumb)
        request.target(ivImage)
        request.crossfade(true)
        // Placeholder and error use the same drawable, so a failed thumbnail looks like one still
        // loading.
        request.placeholder(2131558518)
        request.error(2131558518)
        imageLoader.enqueue(request.build())
        binding.titleText.text = item.title
        // Categories are joined with single spaces, so A and B give A B, and an empty list gives
        // empty text.
        binding.categoryText.text = item.categories.joinToString(" ")
    }
}
