/*
 * Fetches one page of catalog comics. The tag and paging values are fixed at construction, while
 * currentPage and limit are read from the view model only when the request is invoked.
 */
package I6

import com.dratedor.oversea.comic.ui.catalog.CatalogViewModel

class CatalogPageRequest(
    private val viewModel: CatalogViewModel,
    private val selectedTagIndex: Int,
    private val loadedPage: Int,
    private val pageSize: Int,
    private val columnCount: Int
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val api = viewModel.api
        val currentPage = viewModel.currentPage
        val limit = viewModel.limit
        return api.getCatalogComics(selectedTagIndex, loadedPage, pageSize, columnCount, currentPage, limit)
    }
}
