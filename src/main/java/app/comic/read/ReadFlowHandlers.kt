package app.comic.read

import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.ui.read.ReadActivity
import kotlinx.coroutines.flow.FlowCollector

/*
 * The steps the reader's flow collectors hand each value to. Each runs one of the reader's
 * handlers: the Kotlin ones through their run, the compiled suspend lambdas (Java) through the
 * suspend function type they implement.
 */

/** A compiled one-argument suspend lambda (SuspendLambda, Function2) as a suspend function. */
@Suppress("UNCHECKED_CAST")
internal fun <T> Any.asSuspend() = this as suspend (T) -> Unit

/** A compiled no-argument suspend lambda (SuspendLambda, Function1) as a suspend function. */
@Suppress("UNCHECKED_CAST")
internal fun Any.asSuspend0() = this as suspend () -> Unit

/** A received coupon: float views, pay dialog, first-coupon popup (CouponPopupHandler). */
internal fun CouponStateHandler(activity: ReadActivity): suspend (Any?) -> Unit =
    { CouponPopupHandler(activity).run(it as Coupon?) }

/** A failed payment ends the wait: the loading dialog closes. */
internal fun PayFailureHandler(activity: ReadActivity): suspend (Any?) -> Unit = {
    if (activity.loadingDialog.isShow) activity.loadingDialog.dismiss()
}

/** A created order goes to the pay SDK and is reported (FinishPaymentAndReport). */
internal fun PayResultHandler(activity: ReadActivity): suspend (Any?) -> Unit =
    FinishPaymentAndReport(activity, null).asSuspend()

/** The VIP packages of a locked chapter open the pay dialog (setupPayDialog). */
internal fun PayStateHandler(activity: ReadActivity): suspend (Any?) -> Unit =
    { setupPayDialog(activity, it as List<*>) }

/** The comic was followed from the leave dialog: follow state, newbie task or finish (UpdateFollowStatus). */
internal fun TokenCache(activity: ReadActivity): suspend (Boolean) -> Unit =
    UpdateFollowStatus(activity, null).asSuspend()

/** A chapter bought with gold (true) is marked bought and reloaded (PurchaseRefresher). */
internal fun readStateAction(activity: ReadActivity): suspend (Any?) -> Unit =
    { PurchaseRefresher(activity).run(it == true) }

/** The coupon of a locked chapter: float views and pay dialog, then the packages (ApplyCouponAndRefresh). */
internal fun couponCollector(activity: ReadActivity): suspend (Coupon?) -> Unit =
    ApplyCouponAndRefresh(activity, null).asSuspend()

/** A finished sign-in closes the reader's login dialog. */
class LoginResultHandler(private val activity: ReadActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value && activity.loginDialog.isShow) activity.loginDialog.dismiss()
    }
}

/** The cashier desk of the product being bought: one channel pays at once, several are listed (ShowCashierDeskList). */
class CashierDeskCollector(private val activity: ReadActivity) {
    suspend fun collect() {
        activity.payViewModel.productEvent.collect { ShowCashierDeskList(activity, null).asSuspend<Any?>()(it) }
    }
}

/** The reader's busy state (follow/unfollow under way) shows the loading dialog. */
class ContentStateObserver(private val activity: ReadActivity) : (Any?) -> Unit {
    override fun invoke(loading: Any?) {
        if (loading == true) {
            if (!activity.loadingDialog.isShow) activity.loadingDialog.show()
        } else if (activity.loadingDialog.isShow) {
            activity.loadingDialog.dismiss()
        }
    }
}

/** The cashier desk's choice (a CashierDeskItem) is paid through ReadPageCallback's kind 11. */
class CashierPayListener(private val activity: ReadActivity, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        ReadPageCallback(activity, kind)(item)
        return Unit
    }
}
