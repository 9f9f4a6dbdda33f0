package pay

import android.content.Intent
import B6.BaseActivity
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.pay.brareza.BrareZaWebActivity
import com.dratedor.pay.livpay.LivPayWebActivity
import com.dratedor.pay.payermax.PayerMaxWebActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import order.OrderDetail
import order.OrderInfo
import order.OrderRequest

/**
 * Pays [orderRequest] through a web channel: opens the channel's pay page, which loads the
 * channel's link and shows the channel as its title. Closing the page asks the server for the
 * order's result ([finishChannelPay]).
 */
internal suspend fun payWithChannel(orderRequest: OrderRequest, activity: BaseActivity<*>) {
    PayManager.session?.orderInfo = OrderInfo(orderRequest.orderNo, OrderDetail(orderRequest.channel.code))
    val page = when (orderRequest.channel.code) {
        "LivPay" -> LivPayWebActivity::class.java
        "PayerMax" -> PayerMaxWebActivity::class.java
        else -> BrareZaWebActivity::class.java
    }
    withContext(Dispatchers.Main) {
        activity.startActivity(Intent(activity, page))
    }
    PayManager.reportEvent("onOpenPayPage", "page = ${page.simpleName}")
}

/**
 * Ends a web-channel pay once its page is closed: success when the server has the order as paid
 * (notify/get-pay-result answers 200), else a failure with the server's answer. A success carries
 * the order id as its purchase token, so the pay pages verify it as they do a store's purchase.
 */
internal suspend fun finishChannelPay() {
    val orderId = (PayManager.session?.orderInfo as OrderInfo?)?.orderId ?: return
    val answer = try {
        RetrofitClient.apiService.getPayResult(orderId)
    } catch (e: Exception) {
        null
    }
    PayManager.reportEvent("onPayPageClosed", "code = ${answer?.code} msg = ${answer?.msg}")
    PayManager.finishPay(
        if (answer?.code == 200) PayResult(1000, purchaseToken = orderId)
        else PayResult(2000, PayError(answer?.code ?: -1, answer?.msg))
    )
}
