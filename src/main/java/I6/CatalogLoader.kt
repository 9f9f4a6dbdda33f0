package I6

import com.dratedor.oversea.comic.ui.catalog.CatalogViewModel

class CatalogLoader(val model: CatalogViewModel, val catalogId: Int, val sortType: Int, val continueReading: Int, val hasMore: Int) {
    /**
     * pageSize is read when load runs; loadCatalog always asks for the first page, whatever the
     * other loads still in flight have counted on the model's page since.
     */
    suspend fun load(): Any? {
        return model.repository.fetchCatalog(catalogId,
            sortType,
            continueReading,
            hasMore,
            model.pageSize,
            1)
    }
}
