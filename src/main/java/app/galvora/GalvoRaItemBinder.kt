/*
 * Binds one rank-list row and is installed by the click handler as the adapter's onBind. It reads
 * the holder's comic, gets or creates the row's view binding, and writes a two-digit rank. The
 * first position gets its own styling, then name, description and hot count are filled in. The
 * thumbnail is queued through Coil's shared image loader.
 */
package app.galvora

import com.dratedor.oversea.comic.databinding.ItemGalvoRaComicBinding

import android.graphics.Color
import android.view.View

import com.dratedor.oversea.comic.model.GalvoRaComic

import com.drake.brv.BindingAdapter.BindingViewHolder as TypedViewHolder

import kotlin.jvm.internal.Lambda
import coil.Coil
import coil.request.ImageRequest

object GalvoRaItemBinder : Lambda<Any?>(1), (Any?) -> Any? {
    override fun invoke(any: Any?): Any {
        val model = any as TypedViewHolder
        val comic = model.getModel<GalvoRaComic>()

        // The binding is created once per holder through the generated static factory and then cached.
        val binding: ItemGalvoRaComicBinding
        val viewBinding = model.viewBinding
        if (viewBinding == null) {
            // With a null receiver, the reflective call runs the generated class's static
            // bind(View) on the holder's item view.
            binding = ItemGalvoRaComicBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, model.itemView) as ItemGalvoRaComicBinding
            model.viewBinding = binding
        } else {
            binding = viewBinding as ItemGalvoRaComicBinding
        }

        // The absolute position starts at 0, so position 0 shows "01" and position 11 shows "12";
        // from position 99 on the text has three digits.
        val rankIndex = String.format("%02d", model.getAbsoluteAdapterPosition() + 1)
        binding.tvRank.let {
            it.text = rankIndex
            // Only the first position gets the special background, dark text and 16sp size; a view
            // reused for another position gets the layout's plain style back.
            if (model.getAbsoluteAdapterPosition() == 0) {
                it.setBackgroundResource(2131558525)
                it.setTextColor(Color.parseColor("#232323"))
                it.textSize = 16f
            } else {
                it.background = null
                it.setTextColor(Color.parseColor("#666666"))
                it.textSize = 14f
            }
        }

        binding.apply {
            tvName.text = comic.name
            tvDesc.text = comic.desc
            // Hot is a non-text value, so it is converted to a string before display.
            tvHot.text = comic.hot.toString()

            val thumb = comic.thumb
            val imageLoader = Coil.imageLoader(ivImage.context)
            val request = ImageRequest.Builder(ivImage.context)
            request.data(thumb)
            request.target(ivImage)
            request.crossfade(true)
            // Placeholder and error use the same drawable, so a failed load looks the same as one
            // still loading.
            request.placeholder(2131558518)
            request.error(2131558518)
            // Enqueueing is asynchronous; the image reaches ivImage later, through the target set
            // above.
            imageLoader.enqueue(request.build())
        }

        return Unit
    }
}
