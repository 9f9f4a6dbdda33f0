package payment

import B6.BaseActivity
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.PayItem
import order.OrderRequest
import order.PayChannel
import order.ProductInfo
import order.UserInfo
import pay.PayManager
import state.AppState

/**
 * Hands an order the server made to the store (pay SDK), paid the way of the cashier item (Google Play when
 * there is none); the store's answer goes to onAnswer on the main thread.
 */
fun startStorePay(activity: BaseActivity<*>, item: PayItem, cashier: CashierDeskItem?, onAnswer: (pay.PayResult) -> Any?) {
    val channel = PayChannel(cashier?.type?.takeIf { it.isNotEmpty() } ?: "GooglePay", cashier?.detail ?: "")
    val user = UserInfo(AppState.user?.idNumber ?: "", AppState.user?.userName ?: "")
    val request = OrderRequest(item.orderId, channel, ProductInfo(item.sku, item.price, item.currency), user)
    PayManager.pay(activity, request) { onAnswer(it) }
}
