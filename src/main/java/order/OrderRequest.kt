package order

/**
 * What the app hands to the pay SDK (PayManager.pay): its own order number (from order/payment),
 * the cashier channel chosen, the store product and the user.
 */
data class OrderRequest(
    @JvmField val orderNo: String,
    @JvmField val channel: PayChannel,
    @JvmField val product: ProductInfo,
    @JvmField val user: UserInfo
)

/**
 * A cashier-desk channel: [code] is its type ("GooglePay", "LivPay", "BrareZa", "PayerMax"),
 * [detail] the item's detail, which for the web channels is the page the pay activity opens.
 */
open class PayChannel(@JvmField val code: String, @JvmField val detail: String) {
    override fun toString() = "PayChannel(code=$code, detail=$detail)"
}

/** The read page's name for [PayChannel]. */
class PaymentType(code: String, detail: String) : PayChannel(code, detail)

/** The store product: [productId] is the Google Play product id (PayItem.sku). */
data class ProductInfo(
    @JvmField val productId: String,
    @JvmField val price: String,
    @JvmField val currency: String
)

data class UserInfo(@JvmField val id: String, @JvmField val name: String)

/** The order the SDK pays for: [orderId] identifies it to the server and in the store purchase. */
data class OrderInfo(@JvmField val orderId: String, @JvmField val detail: OrderDetail?)

/** [name] is shown as the title of the pay page. */
data class OrderDetail(@JvmField val name: String?)
