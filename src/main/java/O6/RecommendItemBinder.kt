/*
 * Binds recommend, comic and catalog rows for a list adapter, with one branch per layout chosen by
 * the fixed index that each shared instance in the companion object carries. Each call reads the
 * row's model and gets or makes the view binding for that layout. It then starts an asynchronous
 * Coil image load into the row's image view and fills the text views. Branches 1 and 3 pick the
 * layout from the model's runtime type, so one instance can serve two kinds of row. The binder
 * keeps no state besides its index, so one instance can be shared by every row that uses its
 * layout.
 */
package O6

import com.drake.brv.BindingAdapter.BindingViewHolder as ClickItemView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.dratedor.oversea.comic.databinding.ItemHomeCatalogItemBinding
import app.binding.ItemRankHorizontalVerticalPictureBinding
import com.dratedor.oversea.comic.databinding.ItemRecommendBinding
import com.dratedor.oversea.comic.databinding.ItemRecommendCenterImageBinding
import com.dratedor.oversea.comic.databinding.ItemRecommendLeftImageWithSubtitleBinding
import com.dratedor.oversea.comic.databinding.ItemRecommendOnlyImageTitleBinding
import com.dratedor.oversea.comic.databinding.ItemRightSeeMoreTips2Binding
import coil.Coil
import coil.request.ImageRequest
import kotlin.jvm.internal.Lambda

// Bind callbacks for the recommend item layouts; [index] picks which layout is bound.
// Bindings are created through their static "bind" factory looked up by reflection.
class RecommendItemBinder(arity: Int, @JvmField val index: Int) : Lambda<Unit>(arity), Function1<ClickItemView, Unit> {
    /**
     * Runs on each bind of a row. item.model() is the data the adapter holds for that position,
     * and each branch casts it to the type its layout shows, so a model of another type makes the
     * cast throw. Branches 1 and 3 are the exception: there a model that matches neither type
     * binds nothing.
     */
    override fun invoke(item: ClickItemView) {
        when (index) {
            0 -> {
                // Branch 0 fills the image, title and desc from a Recommend, using placeholder_l
                // as both the placeholder and the error drawable.
                val data = item.model() as Recommend
                // A binding is made through the static "bind" method only on the first bind of
                // this view. It is then stored on the item so rebinds skip the reflection.
                val binding =
                    ((item.binding ?: (ItemRecommendCenterImageBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, item.itemView) as ItemRecommendCenterImageBinding))
                        .also { item.binding = it }) as ItemRecommendCenterImageBinding
                val img = data.thumb
                val ivCover = binding.ivImage
                // Coil.imageLoader returns the shared loader for this context, and enqueue returns
                // at once. The image is set on ivCover when the load finishes, after the text
                // below has already been set.
                val imageLoader = Coil.imageLoader(ivCover.context)
                ImageRequest.Builder(ivCover.context).apply {
                    data(img)
                    target(ivCover)
                    placeholder(R.mipmap.placeholder_l)
                    error(R.mipmap.placeholder_l)
                    crossfade(true)
                }.build().let { imageLoader.enqueue(it) }
                binding.tvTitle.text = data.title
                binding.tvDesc.text = data.desc
            }
            1 -> {
                // A ComicEntity supplies hThumb and chapterName, while a String is the text of a
                // tips row. Any other model leaves the row as it was.
                when (val model = item.model()) {
                    is ComicEntity -> {
                        // The binding cached on item is cast to this type, so a view that first
                        // bound as one layout must keep getting models of the matching type.
                        val binding =
                            ((item.binding ?: (ItemRecommendOnlyImageTitleBinding::class.java
                                .getMethod("bind", View::class.java)
                                .invoke(null, item.itemView) as ItemRecommendOnlyImageTitleBinding))
                                .also { item.binding = it }) as ItemRecommendOnlyImageTitleBinding
                        val img = model.hThumb
                        val iv = binding.ivImage
                        val imageLoader = Coil.imageLoader(iv.context)
                        ImageRequest.Builder(iv.context).apply {
                            data(img)
                            target(iv)
                            placeholder(R.mipmap.placeholder_l)
                            error(R.mipmap.placeholder_l)
                            crossfade(true)
                        }.build().let { imageLoader.enqueue(it) }
                        binding.tvTitle.text = model.chapterName
                    }
                    is String -> {
                        val binding =
                            ((item.binding ?: (ItemRightSeeMoreTips2Binding::class.java
                                .getMethod("bind", View::class.java)
                                .invoke(null, item.itemView) as ItemRightSeeMoreTips2Binding))
                                .also { item.binding = it }) as ItemRightSeeMoreTips2Binding
                        binding.tvTips.text = model
                        // The arrow is hidden here, while branch 3's String case leaves its
                        // visibility as the layout or an earlier bind set it.
                        binding.ivArrow.visibility = View.GONE
                    }
                }
            }
            2 -> {
                val binding =
                    ((item.binding ?: (ItemRecommendBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, item.itemView) as ItemRecommendBinding))
                        .also { item.binding = it }) as ItemRecommendBinding
                val data = item.model() as Recommend
                val cv = binding.ivImage
                val lp = cv.layoutParams as ConstraintLayout.LayoutParams
                // With no ratio the image takes 168:223; a ratio such as "16:9" is handed to the
                // constraint layout exactly as given.
                lp.dimensionRatio = data.ratio ?: "168:223"
                // w and h only choose the placeholder drawable. They start at the default ratio's
                // numbers, so a missing ratio behaves like 168:223.
                var w = 168.0
                var h = 223.0
                data.ratio?.let {
                    // A ratio without ":" keeps 168 and 223, which picks placeholder_h. A part
                    // that is not a number, such as "a:2", also keeps them.
                    if (it.contains(":")) {
                        val arr = it.split(":")
                        val pw = arr[0].trim().toDoubleOrNull()
                        val ph = arr[1].trim().toDoubleOrNull()
                        // Both parts must parse or neither is used: "16:" parses only the width,
                        // so w and h stay 168 and 223.
                        if (pw != null && ph != null) {
                            w = pw
                            h = ph
                        }
                    }
                }
                // Assigning layoutParams back makes the view request a new layout, which is what
                // applies the changed dimensionRatio.
                cv.layoutParams = lp
                val img = data.thumb
                val ivCover = binding.ivImage
                val imageLoader = Coil.imageLoader(ivCover.context)
                ImageRequest.Builder(ivCover.context).apply {
                    data(img)
                    target(ivCover)
                    // A taller-than-wide ratio picks placeholder_h. "3:4" gives 3 < 4, so
                    // placeholder_h; "16:9" gives placeholder_l; a square "1:1" also gives
                    // placeholder_l, since w < h is false.
                    placeholder(if(w < h) R.mipmap.placeholder_h else R.mipmap.placeholder_l)
                    error(if(w < h) R.mipmap.placeholder_h else R.mipmap.placeholder_l)
                    crossfade(true)
                }.build().let { imageLoader.enqueue(it) }
                binding.tvTitle.text = data.title
                binding.tvDescribe.text = data.desc
            }
            3 -> {
                // Same split as branch 1, but here a Recommend supplies thumb and title in place
                // of a ComicEntity.
                when (val model = item.model()) {
                    is Recommend -> {
                        val binding =
                            ((item.binding ?: (ItemRecommendOnlyImageTitleBinding::class.java
                                .getMethod("bind", View::class.java)
                                .invoke(null, item.itemView) as ItemRecommendOnlyImageTitleBinding))
                                .also { item.binding = it }) as ItemRecommendOnlyImageTitleBinding
                        val img = model.thumb
                        val iv = binding.ivImage
                        val imageLoader = Coil.imageLoader(iv.context)
                        ImageRequest.Builder(iv.context).apply {
                            data(img)
                            target(iv)
                            placeholder(R.mipmap.placeholder_l)
                            error(R.mipmap.placeholder_l)
                            crossfade(true)
                        }.build().let { imageLoader.enqueue(it) }
                        binding.tvTitle.text = model.title
                    }
                    is String -> {
                        val binding =
                            ((item.binding ?: (ItemRightSeeMoreTips2Binding::class.java
                                .getMethod("bind", View::class.java)
                                .invoke(null, item.itemView) as ItemRightSeeMoreTips2Binding))
                                .also { item.binding = it }) as ItemRightSeeMoreTips2Binding
                        binding.tvTips.text = model
                    }
                }
            }
            4 -> {
                // Branch 4 puts desc in tvSubtitle and uses placeholder_h for both the placeholder
                // and the error image.
                val data = item.model() as Recommend
                val binding =
                    ((item.binding ?: (ItemRecommendLeftImageWithSubtitleBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, item.itemView) as ItemRecommendLeftImageWithSubtitleBinding))
                        .also { item.binding = it }) as ItemRecommendLeftImageWithSubtitleBinding
                val img = data.thumb
                val ivCover = binding.ivImage
                val imageLoader = Coil.imageLoader(ivCover.context)
                ImageRequest.Builder(ivCover.context).apply {
                    data(img)
                    target(ivCover)
                    placeholder(R.mipmap.placeholder_h)
                    error(R.mipmap.placeholder_h)
                    crossfade(true)
                }.build().let { imageLoader.enqueue(it) }
                binding.tvTitle.text = data.title
                binding.tvSubtitle.text = data.desc
            }
            5 -> {
                val data = item.model() as Catalog
                val binding = ((item.binding ?: (ItemHomeCatalogItemBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, item.itemView) as ItemHomeCatalogItemBinding))
                    .also { item.binding = it }) as ItemHomeCatalogItemBinding
                // A Catalog row loads its background with no placeholder, error drawable or
                // crossfade set, then shows its name.
                val img = data.background
                val iv = binding.ivBg
                val imageLoader = Coil.imageLoader(iv.context)
                ImageRequest.Builder(iv.context).apply {
                    data(img)
                    target(iv)
                }.build().let { imageLoader.enqueue(it) }
                binding.tvName.text = data.name
            }
            else -> {
                // Every index outside 0 to 5 lands here, including the 6 of Default, and shows a
                // ranked Recommend.
                val data = item.model() as Recommend
                val binding =
                    ((item.binding ?: (ItemRankHorizontalVerticalPictureBinding::class.java
                        .getMethod("bind", View::class.java)
                        .invoke(null, item.itemView) as ItemRankHorizontalVerticalPictureBinding))
                        .also { item.binding = it }) as ItemRankHorizontalVerticalPictureBinding
                val img = data.thumb
                val ivCover = binding.ivCover
                val imageLoader = Coil.imageLoader(ivCover.context)
                ImageRequest.Builder(ivCover.context).apply {
                    data(img)
                    target(ivCover)
                    placeholder(R.mipmap.placeholder_h)
                    error(R.mipmap.placeholder_h)
                    crossfade(true)
                }.build().let { imageLoader.enqueue(it) }
                binding.tvTitle.text = data.title
                // The rank is the row's absolute position plus one, so the first row reads "1".
                // The position counts from the RecyclerView's outermost adapter, not from a nested
                // one.
                binding.tvRank.text = "${item.absoluteAdapterPosition + 1}"
                binding.tvDesc.text = data.desc
            }
        }
    }

    /**
     * One shared instance per layout. Each passes arity 1 to the Lambda base and differs only in
     * index, from 0 for centerImage to 6 for Default.
     */
    companion object {
        @JvmField val centerImage = RecommendItemBinder(1, 0)
        @JvmField val comicChapter = RecommendItemBinder(1, 1)
        @JvmField val ratioImage = RecommendItemBinder(1, 2)
        @JvmField val recomend = RecommendItemBinder(1, 3)
        @JvmField val leftImage = RecommendItemBinder(1, 4)
        @JvmField val catalog = RecommendItemBinder(1, 5)
        @JvmField val Default = RecommendItemBinder(1, 6)
    }

}
