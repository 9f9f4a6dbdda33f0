package searchdata

import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.CatalogDetail
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.SearchHotWord
import javax.inject.Inject

/**
 * The search screen's requests. Each returns the data of a code-200 answer and throws ApiException
 * otherwise.
 */
class SearchRepository @Inject constructor() {
    /** One page of the comics whose titles match keyword. */
    suspend fun search(keyword: String, page: Int, pageSize: Int): CatalogDetail =
        RetrofitClient.apiService.search(keyword, page, pageSize).apiData()

    /** The recommended list under the search box; "7" is the platform code the search screen sends. */
    suspend fun getRecommend(): List<Recommend> = RetrofitClient.apiService.searchRecommend("7").apiData()

    suspend fun getHotWords(): List<SearchHotWord> = RetrofitClient.apiService.getHotWord().apiData()
}
