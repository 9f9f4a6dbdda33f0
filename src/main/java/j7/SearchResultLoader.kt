/*
 * Suspending repository search for keyword; page and pageSize are read at invoke time.
 */
package j7

import com.dratedor.oversea.comic.ui.search.SearchViewModel

class SearchResultLoader(
    val viewModel: SearchViewModel,
    val keyword: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? =
        viewModel.repository.search(keyword, viewModel.page, viewModel.pageSize)
}
