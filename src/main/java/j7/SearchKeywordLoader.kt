/*
 * Suspending search for its keyword, reading the view model's page and pageSize when invoked.
 */
package j7

import com.dratedor.oversea.comic.ui.search.SearchViewModel

class SearchKeywordLoader(
    val viewModel: SearchViewModel,
    val keyword: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? = viewModel.repository.search(keyword, viewModel.page, viewModel.pageSize)
}
