/*
 * A bottom popup showing a first-charge offer. lemon binds three views and routes close and pay
 * taps to FirstChargeClickListener with codes 0 and 1, and midori loads the offer's image. tsugeru
 * and tazusawaru log show and close events. payClicked links those two: tsugeru clears it on each
 * show, and a close is logged only while it is still false.
 */
package com.dratedor.oversea.comic.view.dialog

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dratedor.oversea.comic.databinding.FirstChargeBinding
import P8.ViewFinder
import coil.Coil as ImageLoaderProvider
import com.lxj.xpopup.core.BottomPopupView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.FirstGoldRecharge
import m8.RechargePayListener
import app.downgrade.Analytics
import w7.GoldFirstChargeClickListener as FirstChargeClickListener
import params.PageParams as ParamBuilder
import coil.request.ImageRequest

class GoldFirstChargeDialog constructor(context: Context) : BottomPopupView(context) {
    /**
     * When null, midori loads no image and the view keeps whatever it showed.
     */
    @JvmField
    var rechargeInfo: FirstGoldRecharge? = null

    @JvmField
    var payClicked = false

    lateinit var binding: FirstChargeBinding

    /**
     * One field sits behind both onPayClick and setOnConfirmListener, so the last value set
     * through either wins.
     */
    @JvmField
    var payCallback: RechargePayListener? = null

    override fun lemon() {
        val implView = popupImplView
        // id tracks the view being looked up, so the error below names the missing one.
        var id = 2131231156
        // Look up every view of the layout; the first missing one ends in the exception below
        do {
            val ivClose = ViewFinder.findChildView(implView, id) as ImageView? ?: break
            id = 2131231174
            val ivGoldNewUserBg = ViewFinder.findChildView(implView, id) as ImageView? ?: break
            id = 2131231693
            val tvGoldNewUserPay = ViewFinder.findChildView(implView, id) as TextView? ?: break
            // Built only once all three lookups succeed; a missing view leaves binding unset and
            // throws below.
            binding = FirstChargeBinding(implView as ConstraintLayout, ivClose, ivGoldNewUserBg, tvGoldNewUserPay)
            binding.ivClose.setOnClickListener(FirstChargeClickListener(this, 0))
            binding.tvGoldNewUserPay.setOnClickListener(FirstChargeClickListener(this, 1))
            return
        } while (false)
        val resourceName = implView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun midori() {
        super.midori()
        rechargeInfo?.let { info ->
            val ivGoldNewUserBg = binding.ivGoldNewUserBg
            val img = info.img
            // Coil's shared loader is used. enqueue is asynchronous, so the image reaches the
            // target after midori returns.
            val imageLoader = ImageLoaderProvider.imageLoader(ivGoldNewUserBg.context)
            val request = ImageRequest.Builder(ivGoldNewUserBg.context)
            request.data(img)
            request.target(ivGoldNewUserBg)
            // The same drawable shows while loading and when loading fails.
            request.placeholder(2131558401)
            request.error(2131558401)
            imageLoader.enqueue(request.build())
        }
    }

    override fun tazusawaru() {
        super.tazusawaru()
        // For example, a show resets payClicked to false, and a dismiss without paying then logs
        // closeClick; if payClicked became true first, nothing is logged.
        if (!payClicked) {
            val map = ParamBuilder.buildParams(context, "context", "specialKoinWindowClick", "closeClick")
            Analytics.logEvent("pageClick", map)
        }
    }

    override fun tsugeru() {
        super.tsugeru()
        // Cleared on each show, so a pay tap from an earlier showing cannot hide this showing's
        // close.
        payClicked = false
        val map = ParamBuilder.buildParams(context, "context", "specialKoinWindowShow", "showSuccess")
        Analytics.logEvent("pageShow", map)
    }

    override fun getImplLayoutId(): Int = R.layout.dratedor_pop_gold_first_recharge

    /** The pay callback under the name the pay click runs it by. */
    var onPayClick: RechargePayListener?
        get() = payCallback
        set(value) { payCallback = value }

    /** Sets what a tap on pay does with the offer. */
    fun setOnConfirmListener(listener: RechargePayListener?) {
        payCallback = listener
    }

    /** The close button hides the popup. */
    fun onCloseClick() = dismiss()
}
