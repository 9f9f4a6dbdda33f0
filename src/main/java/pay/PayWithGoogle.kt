/*
 * Google Play side of the pay SDK: stores the order on the pay session, connects the billing
 * client, consumes purchased items still pending, looks up the product, then opens the purchase
 * sheet. Each early failure ends the pay through PayManager.finishPay with code 2000 and returns.
 * After a successful launch, GooglePayer's listener ends the pay.
 */
package pay

import B6.BaseActivity
import billing.GooglePayer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import order.OrderDetail
import order.OrderInfo
import order.OrderRequest
import kotlin.jvm.internal.Ref

/**
 * Pays [orderRequest] in Google Play: connects, first settles the purchases left unconsumed (a
 * failure for the requested product ends the pay), then opens the store's purchase sheet. The
 * store reports the purchase to GooglePayer's listener, which ends the pay.
 */
internal suspend fun payWithGoogle(googlePayer: GooglePayer, orderRequest: OrderRequest, activity: BaseActivity<*>) {
    // The product id stands as the order's detail name; with no session this step is skipped.
    PayManager.session?.orderInfo = OrderInfo(orderRequest.orderNo, OrderDetail(orderRequest.product.productId))
    val connection = googlePayer.connect()
    PayManager.reportEvent("onConnect", "result = ${connection.responseCode} ${connection.debugMessage}")
    if (connection.responseCode != BillingClient.BillingResponseCode.OK) {
        PayManager.finishPay(PayResult(2000, PayError(connection.responseCode, connection.debugMessage)))
        return
    }
    // consumePurchase can put a failure here, so every purchased item is tried before any failure
    // ends the pay.
    val failure = Ref.ObjectRef<Any?>()
    for (purchase in googlePayer.queryPurchases()) {
        // Only items in the PURCHASED state are consumed; pending ones are left alone.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            consumePurchase(purchase, orderRequest, failure, googlePayer)
        }
    }
    failure.element?.let {
        PayManager.finishPay(PayResult(2000, PayError(100002, "CONSUME_ERROR $it")))
        return
    }
    val details = googlePayer.queryProduct(orderRequest.product.productId)
    if (details == null) {
        PayManager.finishPay(PayResult(2000, PayError(100003, "PRODUCT_NOT_FOUND")))
        return
    }
    val launched = withContext(Dispatchers.Main) {
        googlePayer.launch(activity, details, orderRequest.orderNo, orderRequest.user.id)
    }
    PayManager.reportEvent("onLaunch", "result = ${launched.responseCode} ${launched.debugMessage}")
    // On OK nothing ends here: the store's purchase update finishes the pay later.
    if (launched.responseCode != BillingClient.BillingResponseCode.OK) {
        PayManager.finishPay(PayResult(2000, PayError(launched.responseCode, launched.debugMessage)))
    }
}
