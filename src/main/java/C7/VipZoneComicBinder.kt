/*
 * Binds one Recommend row of the VIP zone list. It reuses the ItemVipZoneComicBinding cached in
 * holder.mochizou, or creates and caches one, then enqueues a Coil load of the thumbnail into the
 * cover view and fills in the hot count, title and description.
 */
package c7

import android.view.View
import com.dratedor.oversea.comic.databinding.ItemVipZoneComicBinding
import com.dratedor.oversea.comic.model.Recommend
import coil.Coil
import coil.request.ImageRequest

object VipZoneComicBinder : (com.drake.brv.BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: com.drake.brv.BindingAdapter.BindingViewHolder) {
        // The holder's kazuya() result must be a Recommend, or this cast throws
        // ClassCastException.
        val recommend = holder.kazuya() as Recommend
        val cached = holder.mochizou
        // The binding is created reflectively on first bind and cached on the holder
        val binding = if (cached == null) {
            (ItemVipZoneComicBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, holder.itemView) as ItemVipZoneComicBinding).also { holder.mochizou = it }
        } else {
            cached as ItemVipZoneComicBinding
        }
        val cover = binding.ivVipZoneComicCover
        val imageLoader = Coil.imageLoader(cover.context)
        val request = ImageRequest.Builder(cover.context)
        request.data(recommend.thumb)
        request.target(cover)
        // Coil's enqueue is asynchronous, so the text fields below are set before the cover image
        // arrives.
        imageLoader.enqueue(request.build())
        binding.tvHot.text = recommend.hot.toString()
        binding.tvTitle.text = recommend.title
        binding.tvDesc.text = recommend.desc
    }
}
