package remote

import com.dratedor.oversea.comic.api.RetrofitClient
import javax.inject.Inject

/**
 * Posts the feedback screen's text to the server. The screen asks for no address, so the email
 * field goes empty; the server knows the user from the request's token.
 */
class FeedbackRepository @Inject constructor() {
    suspend fun submitFeedback(content: String): Any? = RetrofitClient.apiService.feedback(content, "").apiData()
}
