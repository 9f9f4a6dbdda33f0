/*
 * Keeps one shared payment session. pay opens the session and dispatches the order by channel code
 * on an IO coroutine. finishPay delivers the result to the session's callback on the activity's UI
 * thread and then clears the session. reportEvent stamps each event with the current session's
 * order data and posts it in the background. init must run before pay or reportEvent, because both
 * read the lateinit requester and payer.
 */
package pay

import android.content.Context
import android.util.Log
import B6.BaseActivity
import billing.GooglePayer
import kotlinx.coroutines.launch
import model.ActivityReference
import order.OrderInfo
import order.OrderRequest
import network.HttpRequester
import session.OrderSession as PaySession
import tracking.PayEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope

object PayManager {

    lateinit var httpRequester: HttpRequester
    lateinit var googlePayer: GooglePayer

    /**
     * pay and finishPay replace this under the object's lock, while reportEvent reads it without
     * locking.
     */
    @JvmField
    var session: PaySession? = null

    @JvmStatic
    fun reportEvent(key: String, value: String) {
        // Read once so that both fields come from the same session, even if finishPay clears it
        // meanwhile.
        val current = session
        val event = PayEvent().apply {
            orderNo = (current?.request as OrderRequest?)?.orderNo
            timestamps = (current?.orderInfo as OrderInfo?)?.orderId
            this.key = key
            this.value = value
            valueSum = System.currentTimeMillis()
        }
        val requester = httpRequester
        // Posting is fire-and-forget, so the log line below can print before the event is sent.
        MainScope().launch(Dispatchers.IO) {
            requester.postEvent(event)
        }
        Log.d("DemoCheckout", "event key = $key value = $value")
    }

    @Synchronized
    fun finishPay(result: PayResult) {
        // onEnd is reported before session is cleared, so the event still carries this order's
        // numbers. With no session, nothing is delivered, but session is still set to null.
        session?.let { request ->
            (request.activityRef as ActivityReference).get()?.runOnUiThread {
                @Suppress("UNCHECKED_CAST")
                (request.callback as ((PayResult) -> Unit)?)?.invoke(result)
            }
            reportEvent("onEnd", "result = $result")
        }
        session = null
    }

    fun pay(activity: BaseActivity<*>, orderRequest: OrderRequest, result: ((PayResult) -> Unit)?) {
        Log.d("DemoCheckout", "pay order = $orderRequest")
        // 同一个 Activity 已有进行中的订单时不再重复发起
        val isSuccess = synchronized(this) {
            val old = session
            val activitySatisfies = (old?.activityRef as ActivityReference?)?.get()
            // A new session is opened when there is none, when its activity is gone, or when the
            // caller is a different activity by hashCode. A second call from the same live
            // activity returns false and is ignored.
            if (old == null || activitySatisfies == null || activitySatisfies.hashCode() != activity.hashCode()) {
                session = PaySession().also {
                    it.activityRef = ActivityReference(activity)
                    it.request = orderRequest
                    it.callback = result
                }
                true
            } else false
        }
        if (!isSuccess) return
        reportEvent("onStart", "request = $session")
        // Any other code ends the session at once with 2000 and error 100001.
        when (orderRequest.channel.code) {
            "LivPay", "BrareZa", "PayerMax" -> MainScope().launch(Dispatchers.IO) {
                payWithChannel(orderRequest, activity)
            }
            "GooglePay" -> {
                val payer = googlePayer
                MainScope().launch(Dispatchers.IO) {
                    payWithGoogle(payer, orderRequest, activity)
                }
            }
            else -> finishPay(
                PayResult(
                    2_000,
                    PayError(100001, "PAY_TYPE_ERROR")
                )
            )
        }
    }

    /** The same object under the name the Java callers use. */
    @JvmField
    val instance: PayManager = this

    /** Sets up the requester and the Google payer; the app calls it once at start. */
    @JvmStatic
    fun init(context: Context) {
        httpRequester = HttpRequester()
        googlePayer = GooglePayer(context.applicationContext)
    }

    /** [pay] for Java callers, whose callbacks take any argument and return a value. */
    fun startPayment(activity: BaseActivity<*>, orderRequest: OrderRequest, callback: Function1<in PayResult, Any?>?) {
        pay(activity, orderRequest, callback?.let { { result: PayResult -> it.invoke(result); Unit } })
    }
}
