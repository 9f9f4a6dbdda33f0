package billing

import android.app.Activity
import android.content.Context
import android.util.Log
import C7.PurchasesUpdatedListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import pay.PayError
import pay.PayManager
import pay.PayResult
import pay.processPurchase
import kotlin.coroutines.resume

/**
 * Google Play Billing for the pay SDK: connects the client, looks up a product, launches its
 * purchase flow, and hands the purchases the store reports to the server (processPurchase).
 */
class GooglePayer(context: Context) {

    /** The listener the billing client reports purchases to; it forwards them to [realCMap]. */
    val purchaseLoader: Lazy<PurchasesUpdatedListener> = lazy { PurchasesUpdatedListener(this) }

    val billingClient: Lazy<BillingClient> = lazy {
        BillingClient.newBuilder(context.applicationContext)
            .setListener(purchaseLoader.value)
            .enablePendingPurchases()
            .build()
    }

    /** Handles a purchases update off the calling thread, on the IO dispatcher in a fresh scope. */
    var realCMap: ((BillingResult, List<*>?) -> Unit)? = { result, purchases ->
        Log.d(
            "DrateDorPay",
            "onPurchasesUpdatedListener billingResult = $result purchasesSize = ${purchases?.size}"
        )
        MainScope().launch(Dispatchers.IO) { onPurchasesUpdated(result, purchases) }
    }

    /** The purchases of a launched flow: each bought one goes to the server; else the pay ends. */
    suspend fun onPurchasesUpdated(result: BillingResult, purchases: List<*>?) {
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK -> purchases?.forEach {
                val purchase = it as Purchase
                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    processPurchase(purchase, this)
                } else {
                    PayManager.finishPay(PayResult(4000))
                }
            }
            BillingClient.BillingResponseCode.USER_CANCELED -> PayManager.finishPay(PayResult(3000))
            else -> PayManager.finishPay(
                PayResult(2000, PayError(result.responseCode, result.debugMessage))
            )
        }
    }

    /** Connects the billing client; the result tells whether the store can be used. */
    suspend fun connect(): BillingResult {
        val client = billingClient.value
        if (client.isReady) {
            return BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
        }
        return suspendCancellableCoroutine { continuation ->
            client.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(result: BillingResult) {
                    if (continuation.isActive) continuation.resume(result)
                }

                override fun onBillingServiceDisconnected() {
                    if (continuation.isActive) {
                        continuation.resume(
                            BillingResult.newBuilder()
                                .setResponseCode(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED)
                                .setDebugMessage("Billing service disconnected")
                                .build()
                        )
                    }
                }
            })
        }
    }

    /** The bought, not yet consumed in-app purchases. */
    suspend fun queryPurchases(): List<Purchase> = suspendCancellableCoroutine { continuation ->
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        billingClient.value.queryPurchasesAsync(params) { result, purchases ->
            continuation.resume(
                if (result.responseCode == BillingClient.BillingResponseCode.OK) purchases else emptyList()
            )
        }
    }

    /** The store's details of the in-app product, or null when the store does not know it. */
    suspend fun queryProduct(productId: String): ProductDetails? = suspendCancellableCoroutine { continuation ->
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        val params = QueryProductDetailsParams.newBuilder().setProductList(listOf(product)).build()
        billingClient.value.queryProductDetailsAsync(params) { result, details ->
            continuation.resume(
                if (result.responseCode == BillingClient.BillingResponseCode.OK) details.firstOrNull() else null
            )
        }
    }

    /**
     * Opens the store's purchase sheet. The order id rides in the purchase as its obfuscated
     * account id, so a reported purchase can be matched to its order.
     */
    fun launch(activity: Activity, details: ProductDetails, orderId: String, userId: String): BillingResult {
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .build()
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productParams))
            .setObfuscatedAccountId(orderId)
            .setObfuscatedProfileId(userId)
            .build()
        return billingClient.value.launchBillingFlow(activity, params)
    }

    /** Consumes a purchase the server has taken, so the product can be bought again. */
    suspend fun handlePurchase(purchase: Purchase): BillingResult = suspendCancellableCoroutine { continuation ->
        val params = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        billingClient.value.consumeAsync(params) { result, _ -> continuation.resume(result) }
    }
}
