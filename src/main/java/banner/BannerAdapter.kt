/*
 * Binds the home banner's pages: BaseBannerAdapter inflates item_home_banner_recommend for each
 * page and calls bindData with its Recommend, whose thumb Coil loads into the page's image view.
 */
package banner

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Recommend
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder

/** The pages of the home banner: each page shows one recommended comic's cover. */
class BannerAdapter : BaseBannerAdapter<Recommend>() {
    override fun getLayoutId(viewType: Int): Int = R.layout.item_home_banner_recommend

    override fun bindData(holder: BaseViewHolder<Recommend>, data: Recommend, position: Int, pageSize: Int) {
        val cover = holder.findViewById<ImageView>(R.id.avatar_image)
        // The placeholder shows while loading and after a failed load; enqueue returns at once and
        // fills the view later.
        val request = ImageRequest.Builder(cover.context)
            .data(data.thumb)
            .target(cover)
            .placeholder(R.mipmap.placeholder_l)
            .error(R.mipmap.placeholder_l)
            .build()
        Coil.imageLoader(cover.context).enqueue(request)
    }
}
