package p2

import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.SubscribeInfo
import com.dratedor.oversea.comic.model.User

/**
 * The signed-in user's requests. The token travels in the request headers that ApiInterceptor
 * adds, so the token arguments only name whose data is asked for.
 */
class UserRepository {
    suspend fun refreshUser(): User = RetrofitClient.apiService.refreshUser().apiData()

    suspend fun getUserInfo(token: String): User = RetrofitClient.apiService.refreshUser().apiData()

    suspend fun getSubscribeInfo(token: String): SubscribeInfo = RetrofitClient.apiService.getSubscribeInfo().apiData()

    // The same requests under the names the user helpers (p7) call.
    suspend fun loadUser(userId: String): User = getUserInfo(userId)

    suspend fun loadSubscriptions(): SubscribeInfo = RetrofitClient.apiService.getSubscribeInfo().apiData()

    /** The comics recommended to the reader (manga/liked), as the other screens' repositories ask for them. */
    suspend fun loadRecommend(): List<Comic> = RetrofitClient.apiService.getLike().apiData()
}
