package remote

import com.dratedor.oversea.comic.api.RetrofitClient
import javax.inject.Inject

/** Posts the feedback screen's text and the address to reply to. */
class FeedbackRepository @Inject constructor() {
    suspend fun submitFeedback(content: String, email: String): Any? = RetrofitClient.apiService.feedback(content, email).apiData()
}
