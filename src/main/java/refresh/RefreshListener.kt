package refresh

import com.dratedor.oversea.comic.ui.search.SearchActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import j7.SearchResultLoader
import j7.ResetCatalogTask
import searchtasks.NextPageSuccess

/**
 * Load-more of a list; kind names the screen. Kind 29: the search results ask for the next page of
 * the current keyword.
 */
class RefreshListener(val kind: Int, val target: Any) : OnLoadMoreListener {
    override fun onLoadMore(refreshLayout: RefreshLayout) {
        when (kind) {
            29 -> {
                val model = (target as SearchActivity).viewModel
                model.launchRequest(
                    request = SearchResultLoader(model, model.keyword),
                    onSuccess = NextPageSuccess(model, null),
                    onError = ResetCatalogTask(model, null)
                )
            }
        }
    }
}
