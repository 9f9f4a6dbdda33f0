package network

import android.util.Log
import api.ApiResponse
import com.android.billingclient.api.Purchase
import com.dratedor.oversea.comic.api.RetrofitClient
import pay.PayError
import pay.PayResult
import tracking.PayEvent

/**
 * The pay SDK's requests to the server, through the app's ApiService.
 */
class HttpRequester {

    /** Records a pay step. The server takes no such reports, so the step goes to the log. */
    fun postEvent(event: PayEvent) {
        Log.i("PayEvent", event.toString())
    }

    /**
     * Reports a store purchase for [orderId] (notify/google-payment). The server answers 200 once
     * it has the order as paid; the payload is then a success carrying the purchase token, else a
     * failure with the server's code and message. [extra] is not sent.
     */
    suspend fun notifyPurchase(orderId: String, purchase: Purchase, extra: Any?): ApiResponse {
        return try {
            val ids = purchase.accountIdentifiers
            val result = RetrofitClient.apiService.payVerify(
                orderId,
                purchase.packageName,
                purchase.products.firstOrNull() ?: "",
                purchase.purchaseTime,
                purchase.purchaseState,
                purchase.purchaseToken,
                ids?.obfuscatedAccountId ?: "",
                ids?.obfuscatedProfileId ?: "",
                purchase.quantity,
                purchase.isAcknowledged
            )
            val payload = if (result.code == 200) {
                PayResult(1000, null, purchase.purchaseToken)
            } else {
                PayResult(2000, PayError(result.code, result.msg))
            }
            ApiResponse(result.code, result.msg, payload)
        } catch (e: Exception) {
            ApiResponse(-1, e.message, PayResult(2000, PayError(-1, e.message)))
        }
    }
}
