/*
 * Binds recycler item views for the catalog screen, with the branch chosen by the index of one of
 * three shared instances. Each branch reuses the view binding cached on the holder and reads the
 * holder's model, then either styles a text tag or loads a comic cover and title.
 */
package I6

import com.dratedor.oversea.comic.databinding.ItemRecommendBinding
import com.dratedor.oversea.comic.databinding.ItemTextTagBinding
import com.drake.brv.BindingAdapter.BindingViewHolder as kazuya_2
import com.hjq.shape.builder.ShapeDrawableBuilder
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.adapter.TagCheck
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import z2.DisplayUtils.dpToPx
import coil.Coil
import coil.request.ImageRequest

class ItemBinder(private val index: Int) : Function1<kazuya_2, Unit> {
    override fun invoke(holder: kazuya_2) {
        when(index) {
            0-> {
                // Binding is created once through the generated static bind method and cached on the holder
                val cached = holder.mochizou
                val binding = if (cached == null) {
                    val bound = ItemTextTagBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as ItemTextTagBinding
                    holder.mochizou = bound
                    bound
                } else {
                    cached as ItemTextTagBinding
                }
                // The holder's model is read as a Catalog, and its check flag alone decides the
                // styling below.
                val catalog = holder.kazuya<Catalog>()
                binding.textView.text = catalog.name
                val builder: ShapeDrawableBuilder
                val radius: Float
                // Checked tags get bold white text on a blue shape with a 16dp corner radius,
                // while unchecked ones get normal grey text on white with square corners.
                if(catalog.check) {
                    binding.textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
                    binding.textView.setTextColor(Color.parseColor("#ffffff"))
                    builder = binding.textView.shapeDrawableBuilder.setSolidColor(Color.parseColor("#4ea3fc"))
                    radius = dpToPx(16F)
                }else {
                    binding.textView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
                    binding.textView.setTextColor(Color.parseColor("#5C595A"))
                    builder = binding.textView.shapeDrawableBuilder.setSolidColor(Color.parseColor("#ffffff"))
                    radius = 0F
                }
                // The radius is applied last, then intoBackground sets the built shape as the
                // view's background, so a rebound view always has its earlier state replaced.
                builder.setRadius(radius).intoBackground()
            }
            1 -> {
                val comic = holder.kazuya<Comic>()
                val cached = holder.mochizou
                // The cast assumes that any binding already cached on this holder was made for the
                // same layout.
                val binding = if (cached == null) {
                    val bound = ItemRecommendBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as ItemRecommendBinding
                    holder.mochizou = bound
                    bound
                } else {
                    cached as ItemRecommendBinding
                }
                // The cover keeps a 109:145 width-to-height ratio, so a 218px-wide image is laid
                // out 290px tall.
                binding.ivImage.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    dimensionRatio = "109:145"
                }
                val imageLoader = Coil.imageLoader(binding.ivImage.context)
                val request = ImageRequest.Builder(binding.ivImage.context)
                request.data(comic.vThumb)
                request.target(binding.ivImage)
                request.placeholder(2131558518)
                request.error(2131558518)
                request.crossfade(true)
                // The request runs asynchronously. The same drawable shows while loading and on
                // failure, and the loaded image crossfades in.
                imageLoader.enqueue(request.build())
                binding.tvTitle.text = comic.title
                // Categories are joined with no separator, so ["Action", "Drama"] shows as
                // "ActionDrama" and an empty list shows empty text.
                binding.tvCategories.text = comic.categories.joinToString("")

            }
            else-> {
                val cached = holder.mochizou
                val binding = if (cached == null) {
                    val bound = ItemTextTagBinding::class.java.getMethod("bind", View::class.java)
                        .invoke(null, holder.itemView) as ItemTextTagBinding
                    holder.mochizou = bound
                    bound
                } else {
                    cached as ItemTextTagBinding
                }
                // Index 2 and any other index land here and read the model as a TagCheck. Only the
                // typeface and text color follow check, and the background is left untouched.
                val catalog = holder.kazuya<TagCheck>()
                binding.textView.text = catalog.name
                binding.textView.typeface = if(catalog.check) Typeface.defaultFromStyle(Typeface.BOLD) else Typeface.defaultFromStyle(Typeface.NORMAL)
                binding.textView.setTextColor(if(catalog.check) Color.parseColor("#4EA3FC") else Color.parseColor("#5C595A"))
            }
        }
    }

    companion object {
        @JvmField val textTag: ItemBinder = ItemBinder(0)
        @JvmField val recommend: ItemBinder = ItemBinder(1)
        @JvmField val tagCheck: ItemBinder = ItemBinder(2)
    }
}
