package comicdata

import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.Recommend
import javax.inject.Inject

/**
 * The see-more page's request: one page of a home section's comics.
 */
class SeeMoreRepository @Inject constructor() {
    suspend fun loadPage(id: String, page: Int, pageSize: Int): List<Recommend> =
        RetrofitClient.apiService.getMore(id, page, pageSize).apiData()
}
