/*
 * Polls the server for an order's payment result, pausing for a fixed delay before each attempt.
 */
package app.pay.flow

import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.PayResult
import com.dratedor.oversea.comic.ui.pay.PayViewModel
import kotlinx.coroutines.delay

class PayResultPoller(private val viewModel: PayViewModel) {
    // Queries the result twice, waiting before each attempt; null when both fail.
    suspend fun poll(orderId: String): PayResult? {
        delay(viewModel.retryDelayMillis)
        var result = RetrofitClient.apiService.getPayResult(orderId)
        // Only code 200 counts as success, and any other code moves on to the second attempt, so
        // the worst case waits twice retryDelayMillis.
        if (result.code == 200) return result.data

        delay(viewModel.retryDelayMillis)
        result = RetrofitClient.apiService.getPayResult(orderId)
        if (result.code != 200) {
            return null
        }
        return result.data
    }
}
