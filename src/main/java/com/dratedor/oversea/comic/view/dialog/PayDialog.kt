/*
 * Shows a bottom popup for buying VIP packages, with a banner of benefit cards, a checkable
 * package list, the coin balance, coupon text with a countdown, and buttons that pass taps to
 * callbacks the caller sets. The caller fills packageList, coupon and the listener fields. lemon
 * then looks up the views and builds binding, which must happen before tsugeru runs, because
 * tsugeru reads binding without a check. updateCoupon is shared by the user-info observer, the
 * binding step and each showing: it copies the dialog's coupon onto every package and starts a
 * timer whose finish strips coupons again. The host context is cast to LifecycleOwner and
 * AppCompatActivity, so it must be such an activity.
 */
package com.dratedor.oversea.comic.view.dialog

import adapter.VipBenefitAdapter
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import callback.Action
import callback.Callback
import w7.PayDialogClickListener
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.BottomPopupView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.adapter.VipBenefitDesc
import com.youth.banner.Banner
import com.youth.banner.indicator.RectangleIndicator
import app.common.DataStoreSetup
import com.dratedor.oversea.comic.databinding.DialogPayBinding
import app.comic.task.LoginUtils
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import state.AppState
import com.drake.net.time.Interval as TickTimer
import androidx.viewbinding.ViewBindings as ViewFinder
import java.util.concurrent.TimeUnit

class PayDialog(context: Activity) : BottomPopupView(context) {
    /**
     * Holds the packages to list. updateCoupon changes each item's coupon field in place, so the
     * caller's own objects change too.
     */
    var packageList: List<ProductDetail>? = null
    /**
     * Holds the coupon now offered. When it is null, updateCoupon hides tvCoupon and clears the
     * coupon from every package.
     */
    var coupon: Coupon? = null
    var pendingTimer: ((Any?) -> Unit)? = null
    /**
     * Receives the dialog itself when tvPay is tapped.
     */
    var onBuyListener: Callback? = null
    var onPaySuccessListener: Action? = null
    var onUseCoinListener: Action? = null
    var onDismissListener: Action? = null
    var onCouponListener: Action? = null
    /** Run when a signed-in user taps the auto-buy row (PayDialogClickListener's last branch). */
    var onAutoBuyListener: Action? = null
    lateinit var binding: DialogPayBinding
    val hostContext: Context = context
    /**
     * Controls whether tazusawaru reports the dismissal. tsugeru sets it back to true on each
     * showing, so turning it off affects only the current showing.
     */
    var callbackEnabled: Boolean = true
    /**
     * Read only in tsugeru, where it shows or hides tvUseCoin.
     */
    var useCoinVisible: Boolean = true
    var payTitle: String = ""
    var payDescription: String = ""

    // Binds the dialog views and wires up the banner, package list and click handlers.
    public override fun lemon() {
        val implView = popupImplView

        // Looks up a required child view; a missing one fails the same way a generated view binding does.
        fun requireView(id: Int): View = ViewFinder.findChildViewById(implView, id)
            ?: throw NullPointerException("Missing required view with ID: " + implView.resources.getResourceName(id))

        // Views whose reference is dropped are still looked up, so a layout without them throws
        // here.
        requireView(2131230991)
        val identifier = requireView(2131231143) as ImageView
        requireView(2131231169)
        val rvVipPackage = requireView(2131231455) as RecyclerView
        requireView(2131231635)
        val tvScore = requireView(2131231651) as ShapeTextView
        val tvPay = requireView(2131231730) as ShapeTextView
        val log = requireView(2131231736) as TextView
        requireView(2131231749)
        requireView(2131231776)
        val tvUseCoin = requireView(2131231789) as ShapeTextView
        val tvCoupon = requireView(2131231794) as ShapeTextView
        val tvGetCoupon = requireView(2131231807) as ShapeTextView
        val viewAutoBuy = requireView(2131231845)
        val viewGoVipPage = requireView(2131231849)
        val banner = requireView(2131231861) as Banner<*, *>

        // binding is assigned before the observer below is registered. If the observer fires at
        // once, updateCoupon finds binding already set and does not return early.
        val dialogBinding = DialogPayBinding(0)
        dialogBinding.root = implView as ShapeConstraintLayout
        dialogBinding.identifier = identifier
        dialogBinding.rvVipPackage = rvVipPackage
        dialogBinding.tvScore = tvScore
        dialogBinding.tvPay = tvPay
        dialogBinding.log = log
        dialogBinding.tvUseCoin = tvUseCoin
        dialogBinding.tvCoupon = tvCoupon
        dialogBinding.tvGetCoupon = tvGetCoupon
        dialogBinding.viewAutoBuy = viewAutoBuy
        dialogBinding.viewGoVipPage = viewGoVipPage
        dialogBinding.banner = banner
        binding = dialogBinding

        // Re-runs updateCoupon whenever user info changes, tied to the host activity's lifecycle.
        AppState.userInfo.observe(hostContext as LifecycleOwner) {
            updateCoupon()
        }

        // Three benefit cards are always added. A fourth is added only when the config exists and
        // welfare is 1, so the banner has three or four pages.
        val benefits = mutableListOf<VipBenefitDesc>()
        benefits.add(
            VipBenefitDesc(
                R.mipmap.icon_vip_onetouch,
                DataStoreSetup.getStringOrEmpty(R.string.vip_desc1),
                DataStoreSetup.getStringOrEmpty(R.string.vip_desc1_1)
            )
        )
        benefits.add(
            VipBenefitDesc(
                R.mipmap.icon_vip_comic,
                DataStoreSetup.getStringOrEmpty(R.string.vip_desc2),
                DataStoreSetup.getStringOrEmpty(R.string.vip_desc2_1)
            )
        )
        benefits.add(
            VipBenefitDesc(
                R.mipmap.icon_vip_ai,
                DataStoreSetup.getStringOrEmpty(R.string.vip_desc3),
                DataStoreSetup.getStringOrEmpty(R.string.vip_desc3_1)
            )

        )

        AppState.config?.let {
            if (it.welfare == 1) {
                benefits.add(
                    VipBenefitDesc(
                        R.mipmap.icon_vip_chess,
                        DataStoreSetup.getStringOrEmpty(R.string.vip_desc4),
                        DataStoreSetup.getStringOrEmpty(R.string.vip_desc4_1)
                    )
                )
            }
        }

        (binding.banner as Banner<VipBenefitDesc, VipBenefitAdapter>).apply {
            setAdapter(VipBenefitAdapter(benefits))
            setIndicator(RectangleIndicator(context))
            setBannerGalleryEffect(15, 32, 0, 1f)
            // The banner follows the host's lifecycle, which is why the context must be a
            // LifecycleOwner.
            addBannerLifecycleObserver(context as LifecycleOwner)
        }
        (binding.rvVipPackage as RecyclerView).itemAnimator = null
        (binding.rvVipPackage as RecyclerView).setup {
            addType<ProductDetail> {
                layout(R.layout.item_vip_package)
                onBind {
                    val item = getModel<ProductDetail>()
                    findView<TextView>(R.id.tv_currency).text = DataStoreSetup.getStringOrEmpty(R.string.currency)
                    findView<TextView>(R.id.tv_month).text = item.name
                    // Prices are shown as the server sends them (4.99 is $4.99).
                    val unitPrice = item.price
                    // The price is split across month, so month must not be zero.
                    val formatted = "%.2f".format(java.util.Locale.ROOT, item.price / item.month.toInt())
                    findView<TextView>(R.id.tv_price).text = "$unitPrice"
                    // The per-month figure is the price divided by the month count, for example
                    // 11.97 over 3 months gives 3.99. Locale.ROOT keeps a dot as the decimal mark
                    // whatever the device locale is.
                    findView<TextView>(R.id.tv_month_amount).text = String.format(
                        DataStoreSetup.getStringOrEmpty(R.string.month_price),
                        DataStoreSetup.getStringOrEmpty(R.string.currency), formatted.toString()
                    )
                    findView<TextView>(R.id.tv_recover).text = String.format(
                        DataStoreSetup.getStringOrEmpty(R.string.recover_price),
                        DataStoreSetup.getStringOrEmpty(R.string.currency), item.originalPrice.toString()
                    )
                    // The coupon row follows the item's coupon field, which updateCoupon sets or
                    // clears. After a rebind, the row appears or disappears to match.
                    if (item.coupon == null) {
                        findView<LinearLayoutCompat>(R.id.layout_coupon).visibility = GONE
                    } else {
                        findView<LinearLayoutCompat>(R.id.layout_coupon).visibility = VISIBLE
                        findView<TextView>(R.id.tv_coupon_des).text =
                            String.format(DataStoreSetup.getStringOrEmpty(R.string.coupon_des), item.coupon!!.des)
                    }
                    // shortest takes priority over isBest when both are true. When neither is set,
                    // the tag and its background are hidden, so a recycled row does not keep an
                    // earlier tag.
                    if (item.shortest) {
                        findView<TextView>(R.id.tv_tag).visibility = VISIBLE
                        findView<ImageView>(R.id.tv_tag_bg).visibility = VISIBLE
                        findView<TextView>(R.id.tv_tag).text = DataStoreSetup.getStringOrEmpty(R.string.super_price)
                    } else if (item.isBest) {
                        findView<TextView>(R.id.tv_tag).visibility = VISIBLE
                        findView<ImageView>(R.id.tv_tag_bg).visibility = VISIBLE
                        findView<TextView>(R.id.tv_tag).text = DataStoreSetup.getStringOrEmpty(R.string.best_price)
                    } else {
                        findView<TextView>(R.id.tv_tag).visibility = GONE
                        findView<ImageView>(R.id.tv_tag_bg).visibility = GONE
                    }
                }
            }
        }.models = packageList
        // A null or empty list leaves nothing checked. Otherwise the first package starts checked.
        if (!packageList.isNullOrEmpty()) {
            (binding.rvVipPackage as RecyclerView).bindingAdapter.setChecked(0, true)
        }

        (binding.viewGoVipPage as View).setOnClickListener {
            // Only a signed-out user gets a response here: the dialog closes and login starts. A
            // tap from a signed-in user does nothing.
            if (AppState.user == null) {
                dismiss()
                LoginUtils.startLogin(hostContext)
            }
        }

        (binding.tvScore as ShapeTextView).text =
            DataStoreSetup.getStringOrEmpty(R.string.dream_coin).format("${AppState.user?.score ?: 0}")

        (binding.tvPay as ShapeTextView).setOnClickListener {
            onBuyListener?.invoke(this@PayDialog)
        }

        (binding.tvUseCoin as ShapeTextView).setOnClickListener {
            onUseCoinListener?.invoke()
        }

        val user = AppState.user
        // The circle image is chosen here from autoBuy: 1 shows it selected, while any other value
        // or no user shows it unselected.
        if (user?.autoBuy == 1) {
            (binding.identifier as ImageView).setImageResource(R.mipmap.icon_vip_select_circle)
        } else {
            (binding.identifier as ImageView).setImageResource(R.mipmap.icon_vip_unselect_circle)
        }

        (binding.viewAutoBuy as View).setOnClickListener {
            // A signed-out tap closes the dialog and opens login instead of reaching the auto-buy
            // handler.
            if (AppState.user == null) {
                dismiss()
                LoginUtils.startLogin(hostContext)
            } else PayDialogClickListener(this, 3).onClick(it) // a user's tap flips auto-buy (onAutoBuyListener)
        }
    }

    fun updateCoupon() {
        // Returns until lemon has built binding, since the observer can call this first.
        if (!this::binding.isInitialized) {
            return
        }
        // Only a coupon with time left starts a countdown, and any running timer is cancelled
        // first so two timers never write to the same text. In either case every package is then
        // given this coupon.
        coupon?.let { current ->
            if (current.remainTime > 0L) {
                countdown?.cancel()
                val timer = TickTimer(0L, TimeUnit.SECONDS, current.remainTime, 0L)
                // Each tick fills the vip_pending template with the two values the timer passes
                // in. The isInitialized check skips the update while binding is missing.
                timer.onTick { m, s ->
                    if (!this@PayDialog::binding.isInitialized) return@onTick
                    (binding.log as TextView).text =
                        String.format(DataStoreSetup.getStringOrEmpty(R.string.vip_pending), m, s)
                }
                // When time runs out, coupons are removed from every package and the list is
                // rebound so the coupon rows disappear. The log then shows renewal or buy wording
                // and the get-coupon button is hidden. The dialog's own coupon field stays set.
                timer.onFinish {
                    if (!this@PayDialog::binding.isInitialized) return@onFinish
                    packageList?.forEach {
                        it.coupon = null
                    }
                    (binding.rvVipPackage as RecyclerView).bindingAdapter.notifyDataSetChanged()
                    (binding.log as TextView).text = if (packageList?.any { it.isRenewal == 1 } == true) {
                        DataStoreSetup.getStringOrEmpty(R.string.vip_check_renewal)
                    } else {
                        DataStoreSetup.getStringOrEmpty(R.string.vip_check_buy)
                    }
                    (binding.tvGetCoupon as ShapeTextView).visibility = GONE
                }
                // bindLifecycle ties the timer to the host activity, in addition to the cancel in
                // tazusawaru.
                timer.bindLifecycle(hostContext as AppCompatActivity)
                timer.start()
                // Kept so that the next updateCoupon or a dismissal can cancel this timer.
                countdown = timer
            }
            packageList?.forEach {
                it.coupon = coupon
            }
        } ?: packageList?.forEach {
            it.coupon = null
        }
        (binding.tvCoupon as ShapeTextView).visibility = if (coupon == null) GONE else VISIBLE
    }

    // Stops the coupon countdown and reports the dismissal when callbacks are enabled.
    public override fun tazusawaru() {
        // The base dismissal runs first, then the countdown is stopped, so no tick writes to the
        // popup after it closes.
        super.tazusawaru()
        countdown?.cancel()
        if (callbackEnabled) onDismissListener?.invoke()
    }

    // Refreshes the coupon state, package selection and button texts each time the dialog shows.
    public override fun tsugeru() {
        super.tsugeru()
        // Reset on each showing, so suppressing the dismissal report lasts for only one showing.
        callbackEnabled = true
        updateCoupon()
        // A signed-out user with no coupon sees the get-coupon button, and onCouponListener fires
        // one second after the dialog shows.
        if (!LoginUtils.isLoggedIn() && coupon == null) {
            (binding.tvGetCoupon as ShapeTextView).visibility = VISIBLE
            postDelayed({
                onCouponListener?.invoke()
            }, 1000L)
        } else {
            (binding.tvGetCoupon as ShapeTextView).visibility = GONE
        }
        // The checked row is read before models are replaced, then restored if it is still in
        // range. With nothing checked, row 0 is chosen. For example, if row 2 was checked and the
        // new list has two items, nothing is checked.
        val checkedPosition = (binding.rvVipPackage as RecyclerView).bindingAdapter.checkedPosition
        val index = if (checkedPosition.isNotEmpty()) checkedPosition[0] else 0
        (binding.rvVipPackage as RecyclerView).models = packageList
        packageList?.let { list ->
            if (index >= 0 && index < list.size) {
                (binding.rvVipPackage as RecyclerView).bindingAdapter.setChecked(index, true)
            }
            // If any package is a renewal, the renewal wording is used. Otherwise the buy wording
            // is used.
            if (list.any { it.isRenewal == 1 }) {
                (binding.log as TextView).text = DataStoreSetup.getStringOrEmpty(R.string.vip_check_renewal)
                (binding.tvPay as ShapeTextView).text = DataStoreSetup.getStringOrEmpty(R.string.next)
            } else {
                (binding.log as TextView).text = DataStoreSetup.getStringOrEmpty(R.string.vip_check_buy)
                (binding.tvPay as ShapeTextView).text = DataStoreSetup.getStringOrEmpty(R.string.immediately)
            }
        }
        (binding.tvUseCoin as ShapeTextView).visibility = if (useCoinVisible) VISIBLE else GONE
        (binding.tvPay as ShapeTextView).text =
            if (AppState.user?.isVip == 3 || AppState.user?.isVip == 4 || AppState.user?.isVip == 6) {
                // This runs after the renewal branch and replaces its tvPay text. isVip 3, 4 or 6
                // shows the confirmation text, and any other value, or no user, shows immediately.
                DataStoreSetup.getStringOrEmpty(R.string.confirmation)
            } else {
                DataStoreSetup.getStringOrEmpty(R.string.immediately)
            }
    }

    /**
     * Returns the layout that lemon searches for its views.
     */
    public override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay
    }

    /** The running coupon countdown, stopped on dismissal and when a new coupon arrives. */
    var countdown: TickTimer? = null
}
