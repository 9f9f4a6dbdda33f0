package payment

import B6.BaseActivity
import order.OrderRequest
import pay.PayManager
import pay.PayResult

/** The read page's name for the pay SDK: [submitOrder] is PayManager's pay. */
object PaymentService {
    @JvmStatic
    fun submitOrder(activity: BaseActivity<*>, orderRequest: OrderRequest, callback: Function1<in PayResult, Any?>?) {
        PayManager.startPayment(activity, orderRequest, callback)
    }
}
