/*
 * Implements a two-argument function object for GoldActivity whose behaviour is chosen by kind.
 * The default branch configures the product list adapter and registers a new instance with kind 1
 * as the purchase_btn click handler, so kind 1 runs when a product's buy button is tapped. Kind 1
 * reads the global AppState.user. Without a user it builds a login dialog and a tip dialog that
 * leads to it. With a user it writes the product id into activity.orderId and asks payViewModel to
 * create the order. Kind 0 forwards a Facebook token to userViewModel.
 */
package L6

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter.BindingViewHolder as ClickItemView
import com.drake.brv.BindingAdapter as ContentSetup
import app.downgrade.Analytics
import C7.BillingLambda
import com.lxj.xpopup.core.PopupInfo as PopupConfig
import app.res.strings
import state.AppState
import com.lxj.xpopup.core.BasePopupView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.view.dialog.CenterTipDialog
import com.dratedor.oversea.comic.view.dialog.LoginDialog
import kotlin.jvm.internal.Lambda
import org.json.JSONObject

/**
 * kind 0: Facebook 登录成功；kind 1: 点击购买按钮；其他: 列表配置
 */
class GoldActivityLambda(
    val activity: GoldActivity,
    val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Both arguments are cast without checks, so a caller passing other types gets a
                // ClassCastException here; the Pair exists only to destructure both casts in one
                // line.
                val (userInfo, authToken) = p1 as JSONObject to p2 as String
                Log.i("Permen_Comic", "facebook onLoginSuccess: userInfo = $userInfo")
                activity.userViewModel.loginWithToken(authToken)
                return Unit
            }
            1 -> {
                val (holder, verification) = p1 as ClickItemView to p2 as Number
                val product = holder.getModel<ProductDetail>()
                // A null user means nobody is logged in. No order is created then; the user is
                // routed through the tip dialog instead.
                if (null == AppState.user) {
                    val loginConfig = PopupConfig().apply {
                        this.dismissOnBackPressed = true
                        this.dismissOnTouchOutside = true
                        this.autoDismiss = true
                        this.maxWidth = 0
                        this.atView = null
                        this.touchPoint = null
                        this.hasShadowBg = true
                        this.hasStatusBar = true
                        this.maxHeight = 0
                        this.requestFocus = true
                        this.moveUpToKeyboard = true
                    }
                    // The login dialog is built up front but not shown here; it is only handed to
                    // the tip dialog's confirm handler.
                    val loginDialog: BasePopupView = LoginDialog(activity)
                    loginDialog.kaori = loginConfig

                    // 提示弹窗不能通过返回键或点击外部关闭
                    val tipConfig = PopupConfig().apply {
                        this.autoDismiss = true
                        this.maxWidth = 0
                        this.atView = null
                        this.touchPoint = null
                        this.hasShadowBg = true
                        this.hasStatusBar = true
                        this.maxHeight = 0
                        this.requestFocus = true
                        this.moveUpToKeyboard = true
                        this.dismissOnBackPressed = false
                        this.dismissOnTouchOutside = false
                    }
                    CenterTipDialog(activity).apply {
                        this.title = R.string.dialog_center_tip_user_not_login_title.strings()
                        this.content = R.string.dialog_center_tip_user_not_login_content.strings()
                        this.confirmText = R.string.dialog_center_tip_user_not_login_confirm.strings()
                        this.cancelText = R.string.dialog_center_tip_user_not_login_cancel.strings()
                        // BillingLambda gets kind 2 with the login dialog for confirm, and kind 3
                        // with the clicked product for cancel.
                        this.onConfirm = BillingLambda(2, loginDialog, activity)
                        this.onCancel = BillingLambda(3, activity, product)
                        this.kaori = tipConfig
                    }.miwatasu()
                } else {
                    // The product id is stored on the activity, and that same field is then passed
                    // to createOrder.
                    activity.orderId = product.id
                    activity.payViewModel.createOrder(activity.orderId)
                }

                // This runs in both branches, whether or not a user is logged in. The key embeds
                // the price, so a price of 499 gives "coin_499".
                Analytics.trackEvent("coinPageClick", mapOf("coin_${product.price}" to "clickCoin"))
                return Unit
            }

            else -> {
                val (setup, view) = p1 as ContentSetup to p2 as RecyclerView
                // The check chooses the map the row type is registered in: interfaceTypes when
                // ProductDetail is an interface, classTypes when it is a class. Each map gets a
                // ProductTypeLambda with a different second argument.
                if (ProductDetail::class.java.isInterface) {
                    setup.interfaceTypes[ProductDetail::class] = ProductTypeLambda(2, 0)
                } else {
                    setup.classTypes[ProductDetail::class] = ProductTypeLambda(2, 1)
                }
                setup.block = GoldLambda.goldItemBinder
                // Each setup call makes a new kind 1 instance tied to the same activity, which
                // handles taps on purchase_btn inside each row.
                setup.addChildClickViewIds(intArrayOf(R.id.purchase_btn), GoldActivityLambda(activity, 1))
                return Unit
            }
        }
    }
}
