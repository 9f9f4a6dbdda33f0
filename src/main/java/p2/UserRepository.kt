package p2

import com.dratedor.oversea.comic.api.RetrofitClient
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
}
