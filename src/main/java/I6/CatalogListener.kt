/*
 * Connects the pull-to-refresh layout to the catalog view model. A refresh reloads the catalog
 * directly, and a load-more launches a page request whose result is handed to a detail saver.
 */
package I6

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

/**
 * weldenor reloads the catalog; midori asks for more, passing the same paging values.
 */
class CatalogListener(private val activity: CatalogActivity) : OnRefreshListener, OnLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.viewModel.loadCatalog(activity.selectedTagIndex, activity.loadedPage, activity.pageSize, activity.columnCount)
    }

    override fun onLoadMore(it: RefreshLayout) {
        // The activity's paging fields are read once here and captured by the request, so changes
        // made to them after this call do not affect the launched request.
        val model = activity.viewModel
        val selectedTagIndex = activity.selectedTagIndex
        val loadedPage = activity.loadedPage
        val pageSize = activity.pageSize
        val columnCount = activity.columnCount
        model.launchRequest(
            CatalogPageRequest(model, selectedTagIndex, loadedPage, pageSize, columnCount),
            CatalogDetailSaver(model, null) as suspend (Any?) -> Unit
        )
    }

}
