package updaterepo

import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.UpdateComic

/** The update page's requests: the comics updated on a week day, and recommendations. */
class UpdateRepository {
    suspend fun getUpdateComics(week: Int): List<UpdateComic> = RetrofitClient.apiService.getUpdateList(week).apiData()

    suspend fun getRecommendComics(): List<Comic> = RetrofitClient.apiService.getLike().apiData()
}
