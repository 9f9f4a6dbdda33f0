package I6

import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity
import network.launchRequest
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * weldenor reloads the catalog; midori asks for more, passing the same paging values.
 */
class CatalogListener(private val activity: CatalogActivity) : s6.tanaka_2, s6.mochizou_2 {

    override fun weldenor(refreshLayout: SmartRefreshLayout) {
        activity.viewModel.loadCatalog(activity.selectedTagIndex, activity.loadedPage, activity.pageSize, activity.columnCount)
    }

    override fun midori(it: RefreshLayout) {
        // Paging values are read once, when the callback fires; later changes on the activity do
        // not affect this request.
        val model = activity.viewModel
        val selectedTagIndex = activity.selectedTagIndex
        val loadedPage = activity.loadedPage
        val pageSize = activity.pageSize
        val columnCount = activity.columnCount
        model.launchRequest(
            CatalogMoreRequest(model, selectedTagIndex, loadedPage, pageSize, columnCount, null),
            CatalogMoreResult(model, null)
        )
    }

}
