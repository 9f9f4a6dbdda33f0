package data

import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.CatalogDetail
import com.dratedor.oversea.comic.model.Config
import com.dratedor.oversea.comic.model.Popular

/**
 * The launcher's request: the app configuration from the server.
 */
class ComicRepository {
    suspend fun fetch(): Config = RetrofitClient.apiService.getConfig().apiData()

    /** A recommend page of the server by platform (the VIP zone asks for 10). */
    suspend fun getPopular(plat: Int): Popular = RetrofitClient.apiService.getRecommend(plat).apiData()

    /** Comics recommended to the reader (under the reading history). */
    suspend fun loadRecommendList(): List<Comic> = RetrofitClient.apiService.getLike().apiData()

    /** The catalogs (genres) the catalog page lists as tags. */
    suspend fun getCatalog(): List<Catalog> = RetrofitClient.apiService.getCatalog().apiData()

    /** One page of a catalog's comics under the free/status/hot filters. */
    suspend fun fetchCatalog(id: Int, free: Int, status: Int, hot: Int, limit: Int, page: Int): CatalogDetail =
        RetrofitClient.apiService.getCategoryDetail(id, free, status, hot, page, limit).apiData()

    /** The same page request with page before limit. */
    suspend fun getCatalogComics(id: Int, free: Int, status: Int, hot: Int, page: Int, limit: Int): CatalogDetail =
        fetchCatalog(id, free, status, hot, limit, page)

    /** The same page request under the name the catalog's continuation frame (I6.SuspendCallState) resumes. */
    suspend fun fetchWith(id: Int, free: Int, status: Int, hot: Int, page: Int, limit: Int): CatalogDetail =
        fetchCatalog(id, free, status, hot, limit, page)
}
