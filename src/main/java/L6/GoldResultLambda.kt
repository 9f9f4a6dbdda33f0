/*
 * Implements a one-argument callback for GoldActivity, with kind choosing how the single value is
 * used. It passes Google sign-in results to userViewModel or shows a toast, stores product lists,
 * and starts orders through payViewModel. It also refreshes the balance text or records the chosen
 * cashier item before submitting the order.
 */
package L6

import android.util.Log
import app.res.strings
import state.AppState
import B5.ToastUtils as ToastUtil
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.FirstGoldRecharge
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import kotlin.jvm.internal.Lambda

/**
 * kind 0/1: Google 登录结果；2: 列表数据；3: 首充；4: 用户信息；其他: 选择收银台
 */
class GoldResultLambda(
    val activity: GoldActivity,
    val kind: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? {
        when (kind) {
            0 -> {
                val account = it as GoogleSignInAccount
                Log.i("Permen_Comic", "Google Login , email = ${account.email}")
                // A missing idToken is passed on as an empty string rather than skipping the login
                // call.
                activity.userViewModel.loginWithGoogle(account.idToken ?: "")
                return Unit
            }
            1 -> {
                val error = it as String
                Log.e("Permen_Comic", "Google Login Failed: Error = $error")
                // The toast joins the login label and the error text with a colon.
                ToastUtil.showToast("${activity.getString(R.string.activity_login)}:$error")
                return Unit
            }
            2 -> {
                // Unchecked cast: a list of any element type is accepted here and only fails later
                // when an element is read as ProductDetail.
                activity.poyItems = it as List<ProductDetail>
                return Unit
            }
            3 -> {
                val recharge = it as FirstGoldRecharge?
                if (recharge != null) {
                    activity.orderId = recharge.id
                    activity.payViewModel.createOrder(activity.orderId)
                }
                return Unit
            }
            4 -> {
                activity.binding.tvGoldBalance.text = activity.getString(R.string.app_comic_my_gold_balance)
                    .format(AppState.user?.score ?: R.string.gold_balance_placeholder.strings())
                return Unit
            }

            else -> {
                // The cashier item is stored before submitOrder is called, so anything that reads
                // it during that call sees this choice.
                activity.cashierItem = it as CashierDeskItem
                activity.submitOrder()
                return Unit
            }
        }
    }
}
