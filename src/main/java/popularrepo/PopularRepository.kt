package popularrepo

import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.Cartoon
import com.dratedor.oversea.comic.model.Catalog
import com.dratedor.oversea.comic.model.Popular
import com.dratedor.oversea.comic.model.RankType
import com.dratedor.oversea.comic.model.Recommend
import javax.inject.Inject

/**
 * The home tab's requests: the home recommend page, its ranking and catalog blocks and the next pages
 * of a section. Each call returns the data of a code-200 answer and throws ApiException otherwise.
 */
class PopularRepository @Inject constructor() {
    /** The home recommend page (banner and hot sections) of platform [plat]. */
    suspend fun realize(plat: Int): Popular? = RetrofitClient.apiService.getRecommend(plat).apiData()

    /** The catalogs (genres) the home catalog block lists. */
    suspend fun getCatalogs(): List<Catalog>? = RetrofitClient.apiService.getCatalog().apiData()

    /** The ranking types, one tab each in the home ranking block. */
    suspend fun getRankTypes(): List<RankType>? = RetrofitClient.apiService.getRankType().apiData()

    /** The comics of ranking type [typeId], in rank order. */
    suspend fun getRankComics(typeId: Int): List<Cartoon>? = RetrofitClient.apiService.getRankList(typeId).apiData()

    /** Page [page] of the comics of home section [id]. */
    suspend fun getMore(id: Int, page: Int, limit: Int): List<Recommend>? =
        RetrofitClient.apiService.getMore(id.toString(), page, limit).apiData()
}
