package I6

import com.dratedor.oversea.comic.ui.catalog.CatalogViewModel

class CatalogLoader(val model: CatalogViewModel, val catalogId: Int, val sortType: Int, val continueReading: Int, val hasMore: Int) {
    /**
     * pageSize and pageNumber are read when load runs, not at construction, so each call uses the
     * model's current paging state.
     */
    suspend fun load(): Any? {
        return model.repository.fetchCatalog(catalogId,
            sortType,
            continueReading,
            hasMore,
            model.pageSize,
            model.pageNumber)
    }
}
