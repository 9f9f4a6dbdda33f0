package seemore

import base.launchRequest
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dratedor.oversea.comic.ui.more.SeeMoreActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * 查看更多页刷新与加载更多监听器
 */
class SeeMoreRefreshListener(
    private val activity: SeeMoreActivity,
) : s6.tanaka_2, s6.mochizou_2 {

    /**
     * Goes to the view model's loadMore with the activity's comicId.
     */
    override fun weldenor(refreshLayout: SmartRefreshLayout) {
        activity.viewModel.value.loadMore(activity.comicId)

    }

    /**
     * Reloads through loadPage with the current page. Failures go to onError and results go to
     * onSuccess.
     */
    override fun midori(refreshLayout: RefreshLayout) {
        with(activity.viewModel.value) {
            val comicId = activity.comicId
            launchRequest(
                { loadPage(comicId) },
                { onError(it) },
                onSuccess = { onSuccess(it) },
            )
        }
    }
}
