package common

import O6.HomeFragment
import com.dratedor.oversea.comic.databinding.ItemHomeBannerBinding
import com.dratedor.oversea.comic.model.Recommend
import android.view.View
import com.zhpan.bannerview.BannerViewPager

/**
 * Taps on a banner's pages; [kind] names the banner. Kind 3: the home banner (binding
 * ItemHomeBannerBinding, owner the HomeFragment) opens the tapped comic in the reader.
 */
class BannerInit(val kind: Int, val binding: Any, val owner: Any) : BannerViewPager.OnPageClickListener {
    override fun onPageClick(clickedView: View, position: Int) {
        when (kind) {
            3 -> {
                val recommend = (binding as ItemHomeBannerBinding).bannerPager.data[position] as Recommend
                (owner as HomeFragment).openReadPage(recommend)
            }
        }
    }
}
