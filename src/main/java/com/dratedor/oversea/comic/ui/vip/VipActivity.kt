package com.dratedor.oversea.comic.ui.vip

import android.content.Intent
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.comic.task.ActivityTracker
import app.comic.task.LoginUtils
import app.downgrade.Analytics
import B6.BaseActivity
import B6.BaseEvent
import com.drake.brv.utils.setup
import com.drake.net.time.Interval
import com.dratedor.oversea.comic.databinding.ActivityVipBinding
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.ui.user.UserViewModel
import com.dratedor.oversea.comic.view.dialog.CouponDialog
import com.dratedor.oversea.comic.view.dialog.LoginDialog
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.LoadingPopupView
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.json.JSONObject
import q7.CancelPayCouponJob
import q7.CashierListJob
import q7.LoginResultHandler
import q7.VipActivityCallbacks
import q7.VipIoLoader
import q7.VipItemBinder
import q7.VipKaoriFlowCollector
import q7.VipSakuraLoader
import q7.VipPageCouponJob
import state.AppState
import utils.StatusBarUtils
import vip.BuyerCommentSetup
import vip.FacebookCancelLogger
import vip.PayFlowCollector
import vip.PayResultFlowCollector
import vip.SubscribeCollector
import vip.UiStateFlowCollector
import vip.VipCallbacks
import vip.VipClickListener
import java.util.concurrent.TimeUnit

/**
 * The VIP page: the user's card, the VIP packages, the buyers' comments and the coupon on offer. A package is
 * bought through the cashier desk and the store (pay SDK); the store's purchase is verified by the server,
 * whose answer opens the pay result dialog. Going back first offers the leaving coupon.
 *
 * Extras: "from" (where the page was opened, reported), "comic_id", "enter_vip_from",
 * "need_show_virtual_coupon_dialog" (false: no virtual coupon for a guest).
 *
 * Injection: ActivityInitTask's last mode (any mode above 15) stores the component's dialog builder as
 * [vipState]; the component is both a q7.Marker and a di.ComponentFactory.
 */
@AndroidEntryPoint
class VipActivity : BaseActivity<ActivityVipBinding>() {

    companion object {
        const val DEFAULT_VALUE = 0

        /** Offers a coupon in its dialog; once it was offered, going back closes the page. */
        @JvmStatic
        fun showCouponDialog(activity: VipActivity, coupon: Coupon) {
            val dialog = CouponDialog(activity)
            dialog.closeListener = { activity.showCoupon(coupon) }
            activity.pendingDialog = dialog
            XPopup.Builder(activity).asCustom(dialog).show()
            Analytics.track("pageShow", mapOf("couponShow" to activity.pageSource))
        }

        /** Makes the order of the chosen package, paid the way of the chosen cashier item. */
        @JvmStatic
        fun startPay(activity: VipActivity) {
            val product = activity.selectedProduct ?: return
            if (!activity.loadingDialog.mitsuki()) activity.loadingDialog.show()
            activity.viewModel.createOrder(product.id, activity.selectedCashier)
        }

        /** A cashier item was picked in the cashier desk dialog. */
        @JvmStatic
        fun refreshSelection(activity: VipActivity) = startPay(activity)

        @JvmStatic
        fun selectProduct(activity: VipActivity, product: ProductDetail) {
            activity.selectedProduct = product
        }
    }

    /** Set by ActivityInitTask from the activity component. */
    var vipState: Any? = null

    val viewModel: VipViewModel by viewModels()
    val userViewModel: UserViewModel by viewModels()

    /** Facebook and Google sign-in go through the user view model. */
    val loginViewModel: UserViewModel get() = userViewModel

    fun getVipViewModel(): VipViewModel = viewModel

    /** The store's purchase is verified by this page's view model. */
    fun getPayViewModel(): VipViewModel = viewModel

    lateinit var loadingDialog: LoadingPopupView

    fun getLoading(): LoadingPopupView = loadingDialog

    lateinit var googleLoginLauncher: ActivityResultLauncher<Intent>

    /** The coupon dialog once offered; with it set, going back closes the page. */
    var pendingDialog: BasePopupView? = null
    val pendingOrder: BasePopupView? get() = pendingDialog
    val billingHelper: VipViewModel get() = viewModel

    @JvmField var coupon: Coupon? = null
    @JvmField var pageSource: String = "vipPage"
    @JvmField var selectedCashier: CashierDeskItem? = null
    var selectedItem: CashierDeskItem?
        get() = selectedCashier
        set(value) { selectedCashier = value }
    val cashierItem: CashierDeskItem? get() = selectedCashier

    var selectedProduct: ProductDetail? = null

    /** A discount offered for this purchase; purchases without one report a cancel. */
    var discountItem: Coupon? = null

    var recommendList: List<Any>? = null

    /** Where the page was opened ("from"), reported with the pay result. */
    var pageLocation: String = ""
    var comicId: String = ""
    var enterVipFrom: String = ""

    var virtualCouponEnabled = true
    var virtualCouponShown = false

    private var countdown: Interval? = null

    override fun createBinding(): ActivityVipBinding = ActivityVipBinding.inflate(layoutInflater)

    override fun initView() {
        intent.extras?.let {
            pageLocation = it.getString("from", "")
            comicId = it.getString("comic_id", "") ?: ""
            enterVipFrom = it.getString("enter_vip_from", "")
            virtualCouponEnabled = it.getBoolean("need_show_virtual_coupon_dialog", true)
        }
        Analytics.track("pageShow", mapOf("vipPageShow" to "showSuccess", "vipPageShowLocation" to pageLocation))

        loadingDialog = XPopup.Builder(this).dismissOnBackPressed(true).asLoading()
        googleLoginLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(), { LoginResultHandler.INSTANCE.onActivityResult(it) }
        )

        StatusBarUtils.adjustTopBar(binding.viewTopBar)
        StatusBarUtils.setLightStatusBar(this, true)

        onBackPressedDispatcher.addCallback(this) { VipActivityCallbacks(this@VipActivity, 0).invoke(null) }
        binding.ivBack.setOnClickListener { VipActivityCallbacks(this, 0).invoke(null) }
        binding.ivContact.setOnClickListener(VipClickListener(this, 0))
        binding.button.setOnClickListener(VipClickListener(this, 1))

        binding.rvVipPackage.setup(VipCallbacks(this, 3))
        binding.rvUserComment.setup(BuyerCommentSetup.commentSetup)
    }

    override fun initObserver() {
        AppState.userInfo.observe(this) { VipActivityCallbacks(this, 5).invoke(it) }
        lifecycleScope.launch { viewModel.comments.collect { VipActivityCallbacks(this@VipActivity, 3).invoke(it) } }
        lifecycleScope.launch { viewModel.recommends.collect { VipActivityCallbacks(this@VipActivity, 4).invoke(it) } }
        lifecycleScope.launch { viewModel.cashierFlow.collect { CashierListJob(this@VipActivity, null).invoke(it, null) } }
        lifecycleScope.launch { viewModel.exitCouponFlow.collect { VipPageCouponJob(this@VipActivity, null).invoke(it, null) } }
        lifecycleScope.launch { viewModel.cancelCouponFlow.collect { CancelPayCouponJob(this@VipActivity, null).invoke(it, null) } }
        lifecycleScope.launch(block = VipSakuraLoader(this))
        lifecycleScope.launch(block = PayFlowCollector(this))
        lifecycleScope.launch(block = PayResultFlowCollector(this))
        lifecycleScope.launch(block = UiStateFlowCollector(this))
        lifecycleScope.launch(block = SubscribeCollector(this))
    }

    override fun initData() {
        binding.stateLayoutVipPackage.showLoading()
        binding.stateLayoutUserComment.showLoading()
        lifecycleScope.launch(block = VipIoLoader(this))
        lifecycleScope.launch(block = VipKaoriFlowCollector(this))
    }

    /** A sign-in or sign-out on this page: the packages (renewal or not) and the coupon are asked for again. */
    fun onLoginState(loggedIn: Boolean) {
        if (loadingDialog.mitsuki()) loadingDialog.kakusu()
        lifecycleScope.launch(block = VipKaoriFlowCollector(this))
    }

    /** Shows the coupon's countdown on the page; at its end the coupon is dropped. */
    fun showCoupon(coupon: Coupon) {
        countdown?.kazuya()
        val remain = coupon.remainTime
        if (remain <= 0L) return
        binding.tvCountdown.visibility = android.view.View.VISIBLE
        countdown = Interval(remain, 1, TimeUnit.SECONDS, 0, 0).yurupa { interval, count ->
            val left = remain - count
            if (left > 0L) VipCallbacks(this, 1).invoke(interval, left) else VipCallbacks(this, 2).invoke(interval, 0L)
        }.tsugeru()
    }

    /** Buys a package: a guest is asked to sign in first, a user picks the way to pay. */
    fun purchase(product: ProductDetail) {
        selectedProduct = product
        if (AppState.user == null) {
            XPopup.Builder(this).asCustom(LoginDialog(this)).show()
            return
        }
        if (viewModel.isLoading) return
        Analytics.track("vipPageClick", mapOf("vipPagePay" to product.id, "payLocation" to pageLocation))
        viewModel.loadCashierDesk(product.id)
    }

    override fun onEvent(event: BaseEvent) {
        super.onEvent(event)
        if (ActivityTracker.currentActivity() != this) return
        when (event.code) {
            // Facebook 登录
            102303 -> LoginUtils.startFacebookLogin(
                this,
                { token, userId -> VipCallbacks(this, 0).invoke(JSONObject().put("userId", userId), token) },
                { error -> VipItemBinder.facebookLoginFail.invoke(error) },
                FacebookCancelLogger
            )
            // Google 登录
            102302 -> {
                LoginUtils.googleLoginSuccess = { VipActivityCallbacks(this, 1).invoke(it) }
                LoginUtils.googleLoginFail = { VipActivityCallbacks(this, 2).invoke(it) }
                googleLoginLauncher.launch(LoginUtils.googleSignInHelper(this).signInIntent)
            }
        }
    }

    override fun onDestroy() {
        countdown?.kazuya()
        super.onDestroy()
    }
}
