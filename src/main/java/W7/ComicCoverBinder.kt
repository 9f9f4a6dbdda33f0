/*
 * Binds one recommended comic cell. It casts the holder's model to RVComic, reuses or creates the
 * item binding, and queues a Coil load of the cover into ivCover before setting the title text.
 */
package w7

import android.view.View
import com.dratedor.oversea.comic.databinding.ItemReleaseVerConComicRecommendBinding
import com.drake.brv.BindingAdapter.BindingViewHolder as kazuya_2
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.ReleaseVersion
import kotlin.jvm.internal.Lambda
import coil.Coil
import coil.request.ImageRequest

/**
 * A singleton that keeps no fields, so one instance serves every holder.
 */
object ComicCoverBinder : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val view = p1 as kazuya_2
        val model = view.kazuya() as ReleaseVersion.RVComic
        // The binding is created once through its static bind method, looked up by name, and cached on the holder
        val binding = (view.mochizou ?: run {
            (ItemReleaseVerConComicRecommendBinding::class.java
                .getMethod("bind", View::class.java)
                .invoke(null, view.itemView) as ItemReleaseVerConComicRecommendBinding).also {
                view.mochizou = it
            }
        }) as ItemReleaseVerConComicRecommendBinding
        val coverView = binding.ivCover
        val cover = model.cover
        val imageLoader = Coil.imageLoader(coverView.context)
        val request = ImageRequest.Builder(coverView.context)
        request.data(cover)
        request.target(coverView)
        // Placeholder and error use the same default cover, so a pending, null or failed cover URL
        // all show the same image.
        request.placeholder(R.drawable.ic_default_book_cover)
        request.error(R.drawable.ic_default_book_cover)
        imageLoader.enqueue(request.build())
        binding.tvTitle.text = model.title
        // Returns Unit to satisfy the Function1 contract.
        return Unit
    }
}
