/*
 * Fetches the hot leaderboard from the API and returns the data list of the answer.
 */
package rankdata

import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.GalvoRaComic
import javax.inject.Inject

/**
 * The hot leaderboard's request.
 */
class ReadRepository @Inject constructor() {
    suspend fun galvoRaList(): List<GalvoRaComic> = RetrofitClient.apiService.galvoRaList().apiData()
}
