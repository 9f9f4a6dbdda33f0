/*
 * Reports a purchase to the server under the session's order id, or under the account id when
 * there is no order id, and hands it to Google on a 200 reply.
 */
package pay

import api.ApiResponse
import billing.GooglePayer
import com.android.billingclient.api.Purchase
import order.OrderInfo

/**
 * 向服务器上报购买，成功后交给谷歌处理
 */
internal suspend fun processPurchase(purchase: Purchase, googlePayer: GooglePayer) {
    val productId = purchase.accountIdentifiers?.obfuscatedAccountId ?: ""
    val orderId = (PayManager.session?.orderInfo as OrderInfo?)?.orderId
    var response: ApiResponse? = null
    if (orderId != null) {
        response = PayManager.httpRequester.notifyPurchase(
            orderId,
             purchase,null
        )
    }
    if (response == null) {
        //没有订单号时改用 productId 上报
        response = PayManager.httpRequester.notifyPurchase(
            productId,
            purchase,null
        )
    }
    if (response.code == 200) {
        googlePayer.handlePurchase(purchase)
    }
    // Runs only when the two ids are equal. A null orderId never matches, since productId is
    // non-null.
    if (productId == orderId) {
        (response.payload as PayResult?)?.let { PayManager.finishPay(it) }
    }
}
