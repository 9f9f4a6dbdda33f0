package L6

import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.FirstGoldRecharge
import com.dratedor.oversea.comic.model.PayItem
import com.dratedor.oversea.comic.model.PayResult
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.view.dialog.CashierDeskDialog
import com.lxj.xpopup.XPopup
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

// The gold page's coroutines, each launched in the activity's lifecycle scope (GoldActivity.initObserver).

/** The first-charge offer: its banner and dialog. */
class GoldStateLoader(val activity: GoldActivity, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectFirstCharge(activity)
}

/** The server's answer to a verified purchase: the pay result dialog. */
class GoldPayResultCollector(val activity: GoldActivity, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectPayResult(activity)
}

/** The gold packages: the page's list. */
class GoldCoinCollector(val activity: GoldActivity, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = collectPoyItems(activity)
}

/** The cashier desk of the package being bought: the way to pay is picked. */
class GoldEventCollector(val activity: GoldActivity, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.collectFalling()
}

/** The orders the server made: each is paid in the store (pay SDK). */
class GoldOrderStatusCollector(val activity: GoldActivity, c: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.payViewModel.payOrderEvent.collect { if (it is PayItem) startStorePay(activity, it) }
    }
}

/** The first-charge offer arrived (null: none for this user). */
fun handleFirstCharge(activity: GoldActivity, recharge: FirstGoldRecharge?) = activity.showFirstRechargeBanner(recharge)

fun handlePayResult(activity: GoldActivity, result: PayResult?) = activity.showPayResult(result)

/**
 * The cashier desk of the package being bought: a single way to pay is used at once, several are offered in
 * the cashier desk dialog. An empty desk only hides the loading popup.
 */
class ActivityStateListener(val activity: GoldActivity, c: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(desk: Any?) {
        val items = (desk as? List<*>)?.filterIsInstance<CashierDeskItem>().orEmpty()
        when {
            items.isEmpty() -> if (activity.loadingDialog.mitsuki()) activity.loadingDialog.kakusu()
            items.size == 1 -> GoldResultLambda(activity, 5).invoke(items[0])
            else -> {
                if (activity.loadingDialog.mitsuki()) activity.loadingDialog.kakusu()
                val dialog = CashierDeskDialog(activity)
                dialog.setCashierDeskList(items)
                dialog.setOnPayListener(GoldResultLambda(activity, 5))
                XPopup.Builder(activity).asCustom(dialog).show()
            }
        }
    }
}

/** The user's coupon on the gold page; kept for the page (null: none). */
class CouponStatusCollector(val activity: GoldActivity, c: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(coupon: Any?) {
        activity.coupon = coupon as com.dratedor.oversea.comic.model.Coupon?
    }
}

/** Hands an order to the store; its answer comes back to CaptureLambda kind 2. */
fun startStorePay(activity: GoldActivity, item: PayItem) {
    activity.payViewModel.currentPayItem = item
    payment.startStorePay(activity, item, activity.cashierItem, J.CaptureLambda(2, item, activity))
}

/** The back of Google sign-in started from the gold page. */
object GoogleLoginResultCallback {
    @JvmField
    val resultCallback = androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult> {
        app.comic.task.LoginUtils.handleResult(it.data)
    }
}

/** Facebook sign-in results on the gold page. */
object GoldLoginFailHandler {
    @JvmField
    val loginFailHandler: (String) -> Unit = { GoldLambda.loginFailHandler.invoke(it) }
}

object GoldLoginSuccessHandler {
    @JvmField
    val loginSuccessHandler: () -> Unit = { FacebookCancelCallback.instance.invoke() }
}
