package collectrepo

import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.CatalogDetail
import com.dratedor.oversea.comic.model.Comic

/** The shelf's requests: the comics the reader follows ("my comics"), page by page, and recommendations. */
class CollectRepository {
    suspend fun getCollectList(page: Int, limit: Int): CatalogDetail =
        RetrofitClient.apiService.getMyComic(page, limit).apiData()

    suspend fun loadRecommendList(): List<Comic> = RetrofitClient.apiService.getLike().apiData()
}
