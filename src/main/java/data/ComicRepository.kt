package data

import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.Config

/**
 * The launcher's request: the app configuration from the server.
 */
class ComicRepository {
    suspend fun fetch(): Config = RetrofitClient.apiService.getConfig().apiData()
}
