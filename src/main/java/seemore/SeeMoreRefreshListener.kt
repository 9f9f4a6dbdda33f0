/*
 * Connects the see-more page's pull-to-refresh and load-more gestures to the view model's loading
 * calls.
 */
package seemore

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dratedor.oversea.comic.ui.more.SeeMoreActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * 查看更多页刷新与加载更多监听器
 */
class SeeMoreRefreshListener(
    private val activity: SeeMoreActivity,
) : OnRefreshListener, OnLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh always restarts from the first page of the current comicId.
        activity.viewModel.loadFirstPage(activity.comicId)

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        with(activity.viewModel) {
            val comicId = activity.comicId
            // Load more fetches the page the view model currently points at through loadPage.
            // Failures go to the view model's onError and results go to its onSuccess.
            launchRequest(
                { loadPage(comicId) },
                onError = { onError(it) },
                onSuccess = { onSuccess(it) },
            )
        }
    }
}
