package data

import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.Comic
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
}
