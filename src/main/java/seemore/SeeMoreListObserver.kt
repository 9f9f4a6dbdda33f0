/*
 * Applies list results to the see-more screen. A first-page result either shows the empty state or
 * replaces the models. A load-more result appends its models, and when it is empty it also turns
 * off loading and adds a no-more tip.
 */
package seemore

import com.drake.brv.utils.RecyclerUtils as kana_2
import com.drake.brv.BindingAdapter as tanaka_2
import com.drake.statelayout.StateLayout
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.more.SeeMoreActivity
import app.common.getStringOrEmpty

class SeeMoreListObserver(
    private val activity: SeeMoreActivity,
) {

    /**
     * 设置推荐列表
     */
    fun onChanged(it: List<Any>) = activity.binding.run {
        // The refresh indicator is finished before branching, so it stops for empty and non-empty
        // results alike.
        srlRefresh.finishRefresh()
        if (it.isEmpty()) {
            StateLayout.weldenor(stateLayout)
        } else {
            StateLayout.kana(stateLayout)
            kana_2.d(rvSeeMore, it)
            // Load more is re-enabled here because an earlier empty load-more page turns it off.
            srlRefresh.setEnableLoadMore(true)
            tanaka_2.kazuya(kana_2.bindingAdapter(rvSeeMore))
        }
    }

    /**
     * 设置推荐漫画加载更多列表
     */
    fun onChangedLoadMore(it: List<Any>) = activity.binding.run {
        srlRefresh.finishLoadMore()
        if (it.isEmpty()) {
            srlRefresh.setEnableLoadMore(false)
            tanaka_2.liyuu(kana_2.bindingAdapter(rvSeeMore), getStringOrEmpty(R.string.no_more_recommendation_for_now), false, 6)
        }
        kana_2.addModels(rvSeeMore, it)
    }

}
