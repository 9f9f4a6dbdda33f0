/*
 * Turns clicks on list items, banner pages and rating-bar stars into actions, with kind choosing
 * the branch and first and second cast to whatever that branch needs. Kind 0 passes a shifted
 * position to a callback, kind 1 opens the Recommend behind a banner page, kind 2 delegates to
 * BannerAdapter.tamako, and any other kind turns a star click into a new rating. If the arguments
 * do not match their kind, the first cast throws ClassCastException.
 */
package F5

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.view.custom.MineRatingBar
import com.youth.banner.adapter.BannerAdapter
import com.zhpan.bannerview.BannerViewPager
import java.math.BigDecimal
import K5.liyuu_2
import coupon.couponModel
import app.binding.BannerBinding
import listener.BannerClickAction
import rating.StepSize

/**
 * Several click handlers sharing one class; [kind] selects the one that runs.
 */
class ItemClickListener(val kind: Int, val first: Any?, val second: Any?) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val adapter = first as liyuu_2
                val viewHolder = second as EasyViewHolder
                if (adapter.tanaka != null) {
                    // The position is shifted by the size of tamako: adapter position 5 with 2
                    // entries there passes 3 to sakura.
                    val position = viewHolder.adapterPosition - adapter.tamako.size()
                    adapter.tanaka!!.sakura(position)
                }
            }
            1 -> {
                val bannerAdapter = first as com.zhpan.bannerview.BaseBannerAdapter<*>
                val adapterPosition = (second as com.zhpan.bannerview.BaseViewHolder<*>).adapterPosition
                // An adapterPosition of -1 means the holder has no position, so nothing is opened
                // for it.
                if (bannerAdapter.kazuya != null && adapterPosition != -1) {
                    val realPosition = z2.midori.mitsuki(adapterPosition, bannerAdapter.liyuu())
                    val pageClickListener = bannerAdapter.kazuya!!
                    val bannerViewPager = pageClickListener.misuzu as BannerViewPager<*>
                    val clickAction = pageClickListener.mitsuki as BannerClickAction
                    val binding = clickAction.binding as BannerBinding
                    val owner = clickAction.owner as couponModel
                    // The data is read at realPosition from mitsuki, while setCurrentItem below
                    // uses the raw adapterPosition.
                    val recommend = binding.banner.data[realPosition] as Recommend
                    couponModel.openRecommend(owner, recommend)
                    if (pageClickListener.kaori) {
                        bannerViewPager.tsugeru.setCurrentItem(adapterPosition)
                    }
                }
            }
            2 -> BannerAdapter.tamako(first as BannerAdapter<*, *>, second as RecyclerView.ViewHolder, v)
            else -> {
                val bar = first as MineRatingBar
                val imageView = second as ImageView
                if (bar.starClickable) {
                    // Worked cases: a rating of 3.5 keeps lastFilled at 3, and 3.0 drops it to 2.
                    // Building BigDecimal from the string form measures the fractional part
                    // without float subtraction error.
                    var lastFilled = bar.rating.toInt()
                    // A whole-number rating leaves the star at index `rating` empty.
                    if (BigDecimal(bar.rating.toString()).subtract(BigDecimal(lastFilled.toString()))
                            .toFloat() == 0.0f
                    ) {
                        lastFilled--
                    }
                    val star: Float
                    // With lastFilled 3, clicking index 1 sets 2.0, clicking index 3 toggles
                    // between 3.5 and 4.0 unless the step size is Full, and clicking index 5 sets
                    // 6.0. Stars before and after lastFilled both resolve to index + 1.
                    if (bar.indexOfChild(v) <= lastFilled) {
                        if (bar.indexOfChild(v) == lastFilled) {
                            if (bar.stepSize == StepSize.Full) {
                                return
                            }
                            // Clicking the last filled star toggles it between half and full.
                            val constantState = imageView.drawable.current.constantState
                            // Comparing constantState matches the star's shown image against
                            // starHalfDrawable even when they are different Drawable objects.
                            star = if (constantState == bar.starHalfDrawable!!.constantState) {
                                (bar.indexOfChild(v) + 1).toFloat()
                            } else {
                                bar.indexOfChild(v) + 0.5f
                            }
                        } else {
                            star = bar.indexOfChild(v) + 1.0f
                        }
                    } else {
                        star = (bar.indexOfChild(v) + 1).toFloat()
                    }
                    bar.setStar(star)
                }
            }
        }
    }
}
