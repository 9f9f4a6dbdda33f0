package j7

import com.dratedor.oversea.comic.ui.search.SearchViewModel

class SearchResultLoader(private val model: SearchViewModel) {
    /**
     * Query and paging are read from the model when this runs.
     */
    suspend fun load() = model.repository.search(
        keyword = model.query,
        page = model.page,
        pageSize = model.pageSize
    )
}
