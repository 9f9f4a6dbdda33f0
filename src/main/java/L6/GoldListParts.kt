package L6

import app.downgrade.Analytics
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.lxj.xpopup.core.BasePopupView

/** The layout of a gold package row (kind 0 for an interface model type, 1 for a class; both the same row). */
class ProductTypeLambda(arity: Int, val kind: Int) : (Any?, Int) -> Any? {
    override fun invoke(model: Any?, position: Int): Any? = R.layout.item_gold_dialog
}

/**
 * The buttons of the gold page's "not signed in" tip (as kinds 2 and 3 of the merged C7.BillingLambda, which
 * stays out of the build): kind 2 opens the login dialog, kind 3 buys the package without signing in.
 */
class GoldTipAction(val kind: Int, val first: Any?, val second: Any?) : () -> Unit {
    override fun invoke() {
        if (kind == 2) {
            (first as BasePopupView).miwatasu()
            Analytics.logEvent("pageShow", mapOf("loginPageShow" to "showSuccess", "loginPageShowLocation" to "coinPage"))
        } else {
            val activity = first as GoldActivity
            activity.orderId = (second as ProductDetail).id
            activity.payViewModel.createOrder(activity.orderId)
        }
    }
}
