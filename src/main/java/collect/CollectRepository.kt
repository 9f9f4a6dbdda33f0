package collect

import com.dratedor.oversea.comic.api.RetrofitClient

/** The video tab's request: the welfare video list, as the encoded string the server sends. */
class CollectRepository {
    suspend fun fetch(): String = RetrofitClient.apiService.getVideoList().apiData()
}
