/*
 * Gold-coin recharge screen: it reads launch extras, builds the loading and first-charge popups,
 * wires click, scroll, refresh and list handlers, then requests the cashier desk, pay config and
 * user info. Results come back through a LiveData observer and several coroutine collectors
 * launched in lifecycleScope, which update shared fields such as cashierItem, poyItems, orderId
 * and coupon. Paying goes through submitOrder, which needs orderId and cashierItem to be set
 * first. Facebook and Google login requests arrive as events handled in onEvent, and only the
 * foreground instance reacts.
 */
package com.dratedor.oversea.comic.ui.gold

import B4.ActivityRefreshListener
import B6.BaseActivity
import B6.BaseEvent as MessageEvent
import state.AppState
import com.dratedor.oversea.comic.databinding.ActivityGoldBinding
import I6.LiveDataObserver
import L6.GoldResultLambda
import L6.GoldActivityLambda
import L6.GoldCoinCollector
import L6.GoldButtonClickListener
import L6.GoldEventCollector
import L6.GoldLoginFailHandler
import L6.GoldLoginSuccessHandler
import L6.GoldNavClickListener
import L6.GoldOrderStatusCollector
import L6.GoldPayResultCollector
import L6.ScrollChangeListener
import L6.GoldStateLoader
import L6.GoogleLoginResultCallback
import app.downgrade.Analytics
import com.drake.brv.utils.setup
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.ui.pay.PayViewModel
import com.dratedor.oversea.comic.ui.user.UserViewModel
import com.dratedor.oversea.comic.view.dialog.GoldFirstChargeDialog
import dagger.hilt.android.AndroidEntryPoint
import app.pay.flow.PayErrorBlock
import app.pay.flow.PayRequestBlock
import app.pay.flow.PaySuccessBlock
import utils.immersiveStatusBarMode
import utils.StatusBarUtils.adjustTopBar as setSystemBarsAppearance
import kotlinx.coroutines.launch
import com.google.android.gms.auth.api.signin.GoogleSignInClient as GoogleSignInHelper
import t2.ActionRunnable
import app.comic.task.ActivityTracker
import app.comic.task.LoginUtils

@AndroidEntryPoint
class GoldActivity : BaseActivity<ActivityGoldBinding>() {

    companion object {
        const val DEFAULT_STATE = 0

        /**
         * Shows the loading popup and pays for the selected cashier item using its id and type,
         * with the current orderId as the second argument; nothing happens while orderId is empty.
         */
        fun submitOrder(MUI: GoldActivity) {
            // An empty orderId maps to null, so the method returns before the loading popup is
            // shown.
            val userId = if (MUI.orderId.isEmpty()) null else MUI.orderId
            if (userId == null) return
            MUI.loadingDialog.show()
            // The loading popup is already visible here, so a null cashierItem leaves it showing
            // without a pay call.
            MUI.cashierItem?.let { item ->
                MUI.payViewModel.payOrder(item.id, userId, item.type)
            }
        }
    }


    lateinit var loadingDialog: LoadingPopupView

    lateinit var firstChargeDialog: GoldFirstChargeDialog //首充弹窗


    var comicId: String = ""
    var enterGoldFrom: String = "coinPage"
    var fromSource: String = ""
    var cashierItem: CashierDeskItem? = null // 标记用户选择的账单项
    var poyItems: List<ProductDetail> = listOf() // 充值列表

    val payViewModel: PayViewModel by viewModels()
    val userViewModel: UserViewModel by viewModels()

    lateinit var googleSignInClient: GoogleSignInHelper
    lateinit var googleLoginLauncher: ActivityResultLauncher<Intent>
    var orderId: String = ""

    var pendingFlag: Boolean = false

    override fun initView() {

        // Without extras the three fields keep their defaults: "", "coinPage" and "".
        intent.extras?.let {
            comicId = it.getString("comic_id", "")
            enterGoldFrom = it.getString("enter_gold_from", "coinPage")
            fromSource = it.getString("from", "")
        }

        googleSignInClient = LoginUtils.googleSignInHelper(this@GoldActivity)
        // An androidx result launcher has to be registered before the activity reaches STARTED, so
        // it is created during setup rather than when the Google login event arrives.
        googleLoginLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            GoogleLoginResultCallback.resultCallback
        )


        // The loading popup can be dismissed with the back key.
        loadingDialog = XPopup.Builder(this@GoldActivity).dismissOnBackPressed(true).asLoading()

        firstChargeDialog = GoldFirstChargeDialog(this)
        firstChargeDialog.setOnConfirmListener(GoldResultLambda(this, 3))

        // The page-show event records fromSource as the location, so it must be read from the
        // extras before this line.
        val property = mapOf(Pair("coinPageShow", "showSuccess"), Pair("coinPageShowLocation", fromSource))
        Analytics.logEvent("pageShow", property)

        setSystemBarsAppearance(binding.viewTopBar)
        immersiveStatusBarMode(true)

        binding.includeTitleBar.clTitleBack.setOnClickListener(GoldNavClickListener(this, 0))
        binding.tvGoldPay.setOnClickListener(GoldNavClickListener(this, 1))


        binding.ivContactService.setOnClickListener(GoldButtonClickListener(this, 0))

        binding.refreshLayoutGold.setOnRefreshListener(ActivityRefreshListener(6, this))

        // The observer is tied to this activity's lifecycle, so it stops receiving updates once
        // the activity is destroyed.
        AppState.userInfo.observe(this, LiveDataObserver(1, GoldResultLambda(this, 4)))

        binding.ivGoldHelp.setOnClickListener(GoldButtonClickListener(this, 1))
        binding.ivGoldSpecialOffer.setOnClickListener(GoldButtonClickListener(this, 2))
        binding.ivGoldGoVip.setOnClickListener(GoldButtonClickListener(this, 3))

        binding.scrollViewGold.setOnScrollChangeListener(ScrollChangeListener(this, 0))

        binding.rvGoldPoyItemList.setup(GoldActivityLambda(this, 2))
    }


    override fun initObserver() {

        // Each loader and collector runs in lifecycleScope and is cancelled together with the
        // activity.
        lifecycleScope.launch(block = GoldStateLoader(this@GoldActivity, null))
        payViewModel.cashierDeskList.observe(this, LiveDataObserver(1, GoldResultLambda(this, 2)))

        lifecycleScope.launch(block = GoldPayResultCollector(this@GoldActivity, null))
        lifecycleScope.launch(block = GoldCoinCollector(this@GoldActivity, null))
        lifecycleScope.launch(block = GoldEventCollector(this@GoldActivity, null))
        lifecycleScope.launch(block = GoldOrderStatusCollector(this@GoldActivity, null))
    }

    override fun initData() {

        // The state layout is switched to loading before any of the requests below are sent.
        binding.stateLayoutGold.showLoading()

        payViewModel.getCashierDesk()

        // User info is requested only when AppState.user is non-null; for a signed-out user this
        // call is skipped.
        AppState.user?.let {
            userViewModel.getUserInfo()
        }

        payViewModel.getPayConfig()

        // A single launchRequest call receives the request, success and error blocks, all built on
        // payViewModel.
        payViewModel.launchRequest(
            PayRequestBlock(payViewModel, null),
            PaySuccessBlock(payViewModel, null),
            onError = PayErrorBlock(payViewModel, null)
        )
    }

    override fun createBinding(): ActivityGoldBinding {
        return ActivityGoldBinding.inflate(layoutInflater)
    }

    override fun onEvent(event: MessageEvent) {
        // The base class handles the event first; only codes 102303 and 102302 get extra handling
        // here.
        super.onEvent(event)
        when (event.code) {
            // Facebook 登录
            102303 -> {

                // Several screens may receive the same event, and this check lets only the
                // foreground activity start a login.
                if (ActivityTracker.currentActivity() == this) {
                    val property = mapOf(Pair("FacebookLogin", "click"))
                    Analytics.logEvent("loginPageClick", property)

                    // The token callback wraps userId in a JSONObject and passes it together with
                    // the token to GoldActivityLambda.
                    LoginUtils.startFacebookLogin(
                        this,
                        { token, userId -> GoldActivityLambda(this, 0).invoke(org.json.JSONObject().put("userId", userId), token) },
                        GoldLoginFailHandler.loginFailHandler,
                        GoldLoginSuccessHandler.loginSuccessHandler
                    )
                }
            }

            // Google 登录
            102302 -> {
                if (ActivityTracker.currentActivity() == this) {
                    val property = mapOf(Pair("GoogleLogin", "click"))
                    Analytics.logEvent("loginPageClick", property)
                    // These callbacks live on LoginUtils and are shared, so each new assignment
                    // replaces the ones set by any earlier screen before sign-in starts.
                    LoginUtils.googleLoginSuccess = { GoldResultLambda(this, 0).invoke(it) }
                    LoginUtils.googleLoginFail = { GoldResultLambda(this, 1).invoke(it) }
                    runOnUiThread(ActionRunnable(2, googleSignInClient, googleLoginLauncher))
                }
            }
        }
    }


    /** The first-charge dialog, as the gold page's lambdas name it. */
    val goldFirstChargeDialog: GoldFirstChargeDialog get() = firstChargeDialog

    /** The user's received coupon (CouponStatusCollector). */
    var coupon: Coupon? = null

    /**
     * Instance shortcut that forwards to the companion submitOrder with this activity.
     */
    fun submitOrder() = submitOrder(this)
}
