/*
 * Acts as a one-argument callback whose behaviour is picked by index: index 1 binds a recommended
 * comic card on a list view holder, and every other index ignores its argument and returns a new
 * ColorSpan. The companion holds four shared instances, one for each index from 0 to 3. For index
 * 1 the row binding is made on first use by calling the generated static bind(View) method through
 * reflection, then cached on the holder.
 */
package o7

import android.view.View
import com.dratedor.oversea.comic.databinding.ItemRecommendBinding
import androidx.constraintlayout.widget.ConstraintLayout
import com.drake.brv.BindingAdapter.BindingViewHolder as ClickItemView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Comic
import m2.ColorSpan
import coil.Coil
import coil.request.ImageRequest

/**
 * Index 1 binds a recommended comic card; the other indexes return the green color span.
 */
class ComicCardLambda(val index: Int) : Function1<Any, Any> {
    override fun invoke(arg: Any): Any {
        // Indexes 0, 2 and 3 behave the same and build a fresh span on each call.
        if (index != 1) {
            return ColorSpan("#32CE90")
        }
        val viewHolder = arg as ClickItemView
        // A cached binding skips the reflective lookup, so only a holder's first bind pays for it.
        val binding = viewHolder.cachedBinding as ItemRecommendBinding?
            ?: (ItemRecommendBinding::class.java.getMethod("bind", View::class.java).invoke(null, viewHolder.itemView) as ItemRecommendBinding)
                .also { viewHolder.cachedBinding = it }
                
        val item = viewHolder.item as Comic
        
        val ivSquare = binding.ivImage
        val params = ivSquare.layoutParams as ConstraintLayout.LayoutParams
        // The image takes a 168:95 width-to-height ratio, so a view 168 wide is drawn 95 high.
        params.dimensionRatio = "168:95"
        ivSquare.layoutParams = params
        
        val imageUrl = item.hThumb
        val imgLoader = Coil.imageLoader(ivSquare.context)
        val reqBuilder = ImageRequest.Builder(ivSquare.context)
        reqBuilder.data(imageUrl)
        reqBuilder.target(ivSquare)
        reqBuilder.placeholder(R.mipmap.comic_square_ph)
        reqBuilder.error(R.mipmap.comic_square_ph)
        reqBuilder.crossfade(true)
        imgLoader.enqueue(reqBuilder.build())
        
        binding.tvTitle.text = item.title
        binding.tvDescribe.text = item.describe
        return Unit
    }

    companion object {
        @JvmField
        val greenColor = ComicCardLambda(0)
        @JvmField
        val comicCard = ComicCardLambda(1)
        @JvmField
        val greenColorTwo = ComicCardLambda(2)
        @JvmField
        val greenColorThree = ComicCardLambda(3)
    }
}
