/*
 * Reports a purchase to the server, then hands it to the Google payer, and records whichever step
 * fails in resultHolder, but only when the purchase's first product matches the requested product.
 */
package pay

import billing.GooglePayer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import order.OrderRequest
import kotlin.jvm.internal.Ref

/**
 * 上报并交给谷歌处理购买，失败结果记录到 resultHolder
 */
internal suspend fun consumePurchase(
    purchase: Purchase,
    orderRequest: OrderRequest,
    resultHolder: Ref.ObjectRef<Any?>,
    googlePayer: GooglePayer
) {
    // Null when the purchase lists no products. It is compared below to decide whether a failure
    // belongs to the current order.
    val orderId =
        purchase.products.firstOrNull()
    val productId = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
    val response = PayManager.httpRequester.notifyPurchase(productId, purchase, null)
    PayManager.reportEvent("onConsumePurchase: 中台", "response = $response")
    // A non-200 reply returns here, so the Google step runs only after the server accepts the
    // purchase.
    if (response.code != 200) {
        if (orderRequest.product.productId == orderId) {
            resultHolder.element = response
        }
        return
    }
    val response2 = googlePayer.handlePurchase(purchase)
    PayManager.reportEvent("onConsumePurchase: Google", "response = $response2")
    // Failures on other products are still reported as events but leave resultHolder unchanged.
    if (response2.responseCode != BillingClient.BillingResponseCode.OK &&
        orderRequest.product.productId == orderId
    ) {
        resultHolder.element = response2
    }
}
