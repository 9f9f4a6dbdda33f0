/*
 * Runs the SVIP upgrade page: a benefit list, a terms text with three links, and a pay button
 * whose label carries the first offered package's price. The activity hooks observeData, initView
 * and loadData set up observers, coroutines and requests, while onUserChanged, onOperation and
 * onPayResult are public entry points that update the button, the stored product and the loading
 * popup. upgrade() needs the product stored by onOperation: it requests an order, waits for the
 * first PayItem, hands it to the store payment and passes a purchase token to verifyPurchase. The
 * loading popup opened there is closed either when the store payment fails or in onPayResult.
 */
package com.dratedor.oversea.comic.ui.svip

import android.graphics.Color
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.downgrade.Analytics
import B6.BaseActivity
import callback.ActionClickListener
import callback.LinkSpan
import callback.UpgradeObserver
import callback.loadPayInfo
import callback.loadUserInfo
import callback.loadVipState
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.impl.LoadingPopupView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.SVipProduct
import com.dratedor.oversea.comic.model.PayItem
import com.dratedor.oversea.comic.model.PayResult
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.view.dialog.LoginDialog
import app.comic.task.LoginUtils
import B5.ToastUtils
import kotlinx.coroutines.flow.first
import com.dratedor.oversea.comic.model.adapter.VipBenefitDesc
import com.dratedor.oversea.comic.ui.pay.PayViewModel
import com.dratedor.oversea.comic.ui.user.UserViewModel
import config.LinearLayoutConfig
import B6.ApiViewModel.Companion as FlowUtils
import com.dratedor.oversea.comic.databinding.ActivityUpgradeSvipBinding
import utils.StatusBarUtils.adjustTopBar as addStatusBarPadding
import extension.replaceWithSpan
import utils.StatusBarUtils.setLightStatusBar as setStatusBarLightMode
import kotlinx.coroutines.launch
import movement.TextLinkMovement
import payment.fetchOrderStatus
import payment.fetchProducts
import com.drake.brv.utils.RecyclerUtils as RecyclerBinder
import res.ResUtils as ResourceUtils
import state.AppState

class UpgradeSVipActivity : BaseActivity<ActivityUpgradeSvipBinding>(14) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Both view models are scoped to this activity, created on first access and kept across
     * configuration changes.
     */
    private val payViewModel: PayViewModel by viewModels()
    private val userViewModel: UserViewModel by viewModels()

    /**
     * Null until onOperation finds a ProductDetail, and reset to null when it does not; upgrade()
     * returns without doing anything while it is null.
     */
    private var vipProduct: SVipProduct? = null
    private var benefitList: List<Any> = emptyList()
    /**
     * Built once in initView and shared by upgrade() and onPayResult; the safe calls there skip it
     * if initView has not run.
     */
    private var loadingPopup: LoadingPopupView? = null

    /**
     * 设置监听数据
     */
    override fun observeData() {
        // Passing the activity as lifecycle owner delivers values only while it is started and
        // removes the observer when it is destroyed.
        AppState.userInfo.observe(this, Observer(UpgradeObserver(this, 0)))

        payViewModel.currentOperation.observe(this, Observer(UpgradeObserver(this, 1)))

        // Three separate launches let the loads run side by side, so a suspension in one does not
        // hold up the others; lifecycleScope cancels all of them on destroy.
        lifecycleScope.launch {
            loadVipState()
        }

        lifecycleScope.launch {
            loadUserInfo()
        }

        lifecycleScope.launch {
            loadPayInfo()
        }
    }

    /**
     * 界面初始化
     */
    override fun initView() {
        // 数据打点统计
        intent.extras?.let {
            // Reported only when the intent has extras at all; a missing "from" key is sent as an
            // empty string.
            val from = it.getString("from") ?: ""
            Analytics.report(
                "pageShow", mapOf(
                    "activityPageShowLocation" to from
                )
            )
        }

        loadingPopup = XPopup.Builder(this)
            .asLoading()

        addStatusBarPadding(mBinding.viewTopBar)
        setStatusBarLightMode(this, true)

        // 监听是否到顶
        mBinding.svUpgradeSvip.viewTreeObserver.addOnScrollChangedListener {
            // Runs on every scroll change: scrollY 0 gives a transparent bar over the header, and
            // any other offset, such as 1, gives a white one.
            val atTop = mBinding.svUpgradeSvip.scrollY == 0
            mBinding.viewTopBar.setBackgroundColor(if (atTop) Color.TRANSPARENT else Color.WHITE)
        }
        // 返回
        mBinding.ivBack.setOnClickListener(ActionClickListener(this, 0))
        // 立即开通
        mBinding.tvUpgradeSvipPay.setOnClickListener(ActionClickListener(this, 1))
        window.navigationBarColor = Color.parseColor("#FFEDEB")

        // 特权列表
        val benefits = mutableListOf<VipBenefitDesc>()
        benefits.add(
            VipBenefitDesc(
                R.mipmap.icon_vip_benefit_first_look,
                ResourceUtils.getString(R.string.app_comic_benefit_svip_title), ""
            )
        )
        benefits.add(
            VipBenefitDesc(
                R.mipmap.icon_vip_benefit_gold,
                ResourceUtils.getString(R.string.app_comic_benefit_free_forever), ""
            )
        )
        benefits.add(
            VipBenefitDesc(
                R.mipmap.icon_vip_benefit_update,
                ResourceUtils.getString(R.string.app_comic_benefit_fast_watch), ""
            )
        )
        // A missing config or any welfare value other than 1 leaves the list at three benefits; 1
        // adds the welfare video as a fourth.
        if (AppState.config?.welfare == 1) {
            benefits.add(
                VipBenefitDesc(
                    R.mipmap.icon_vip_benefit_video,
                    ResourceUtils.getString(R.string.app_comic_benefit_welfare_video), ""
                )
            )
        }

        RecyclerBinder.setup(mBinding.rvUpgradeSvipBenefit, LinearLayoutConfig.vertical)
            .setData(benefits)

        // These labels become the visible text of the spans below: placeholder1, placeholder2 and
        // placeholder3 in the terms string are replaced by LinkSpans with the numbers 1, 3 and 4.
        // Each replaceWithSpan call works on the previous call's result.
        val userAgreement = ResourceUtils.getString(R.string.app_comic_user_agreement)
        val privacyPolicy = ResourceUtils.getString(R.string.app_comic_privacy_policy)
        val feedback = ResourceUtils.getString(R.string.app_comic_feedback)

        // 替换用户协议、隐私政策、反馈
        val terms = ResourceUtils.getString(R.string.app_comic_upgrade_tips_terms)
            .replaceWithSpan(
                targetValue = "placeholder1",
                newValue = LinkSpan(userAgreement, this, 1)
            )
            .replaceWithSpan(
                targetValue = "placeholder2",
                newValue = LinkSpan(privacyPolicy, this, 3)
            )
            .replaceWithSpan(
                targetValue = "placeholder3",
                newValue = LinkSpan(feedback, this, 4)
            )

        mBinding.tvUpgradeSvipBenefitDescTerms.run {
            // 链接点击所需的共享实例，首次使用时创建
            if (TextLinkMovement.instance == null) {
                TextLinkMovement.instance = TextLinkMovement()
            }
            // The movement method is set before the text, so the spans in terms are in place when
            // it is applied.
            movementMethod = TextLinkMovement.instance
            text = terms
        }
    }

    override fun inflateBinding() = ActivityUpgradeSvipBinding.inflate(layoutInflater)

    /**
     * 加载数据
     */
    override fun loadData() {
        payViewModel.shiori()
        FlowUtils.launchRequest(payViewModel, payViewModel::fetchProducts, payViewModel::fetchOrderStatus)
    }

    /** The view models as the page's collectors (callback package) reach them. */
    internal val users: UserViewModel get() = userViewModel
    internal val pays: PayViewModel get() = payViewModel

    /** An SVIP user has nothing to upgrade; the button waits for a signed-in VIP. */
    fun onUserChanged(user: User?) {
        // Enabled for a guest (null user), where upgrade() opens the login dialog instead, and for
        // any user for whom LoginUtils.isVip7To9() is false; disabled only when a user is present
        // and that check is true.
        mBinding.tvUpgradeSvipPay.isEnabled = user == null || !LoginUtils.isVip7To9()
    }

    /** The page's packages arrived: the first is the upgrade, its price shown on the button. */
    fun onOperation(operation: Any?) {
        // Anything that is not a list, an empty list, or a first element that is not a
        // ProductDetail all give null, which clears vipProduct and shows the plain upgrade title.
        val product = (operation as? List<*>)?.firstOrNull() as? ProductDetail
        vipProduct = product?.let { SVipProduct(it.id, it.price.toString()) }
        mBinding.tvUpgradeSvipPay.text = if (product == null) ResourceUtils.getString(R.string.app_comic_upgrade_now_title)
        else ResourceUtils.getString(R.string.app_comic_upgrade_price).format(product.price.toString())
    }

    /** Upgrade now: a guest signs in first; a user's order for the upgrade is made and paid in the store. */
    fun upgrade() {
        // Checks AppState.user rather than the user passed to onUserChanged, so a guest gets the
        // login dialog even though the button is enabled.
        if (AppState.user == null) {
            XPopup.Builder(this).asCustom(LoginDialog(this)).show()
            return
        }
        val product = vipProduct ?: return
        loadingPopup?.show()
        payViewModel.payOrder(0, product.id, "GooglePay")
        lifecycleScope.launch {
            // Suspends until the event flow emits a PayItem and skips other emissions; the cast
            // cannot fail because the predicate already checked the type.
            val item = payViewModel.payOrderEvent.first { it is PayItem } as PayItem
            payViewModel.currentPayItem = item
            payment.startStorePay(this@UpgradeSVipActivity, item, null) { answer ->
                val token = answer.purchaseToken
                // Only result code 1000 with a non-null token goes on to verifyPurchase, and the
                // popup then stays open until onPayResult; any other answer closes it here.
                if (answer.code == 1000 && token != null) payViewModel.verifyPurchase(token) else loadingPopup?.dismiss()
            }
        }
    }

    /** The server's answer to the upgrade: the user is refreshed; a failure is told. */
    fun onPayResult(result: PayResult?) {
        // The popup is closed before either outcome: null shows the failure toast, and any result
        // refreshes the user through userViewModel.
        loadingPopup?.dismiss()
        if (result == null) ToastUtils.show(ResourceUtils.getString(R.string.failed)) else userViewModel.refresh()
    }
}
