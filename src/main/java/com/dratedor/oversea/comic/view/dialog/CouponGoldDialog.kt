/*
 * A gold-coin coupon popup with a coupon image and a close button. lemon binds both views, sending
 * close clicks to ClickDispatcher(20, this) and image clicks to a ViewClickListener with code 13.
 * tazusawaru logs a close page-click event unless pageClickReported is set, and then clears the
 * flag.
 */
package com.dratedor.oversea.comic.view.dialog

import app.downgrade.Analytics
import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.click.ClickDispatcher
import com.lxj.xpopup.core.CenterPopupView
import com.dratedor.oversea.comic.R
import app.common.ThrottledClickListener as ViewClickListener
import com.dratedor.oversea.comic.databinding.CouponGoldBinding
import params.PageParams as ReportParams
import P8.ViewFinder

class CouponGoldDialog(context: Context) : CenterPopupView(context) {

    companion object {
        const val DEFAULT_GOLD_FLAGS = 0
    }

    /**
     * Suppresses only the next close report; tazusawaru resets it to false every time.
     */
    var pageClickReported = false
    lateinit var binding: CouponGoldBinding

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_coupon_gold
    }

    override fun lemon() {
        val contentView = popupImplView
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + contentView.resources.getResourceName(id)
        )
        val imageCouponGold10Off = ViewFinder.findChildById(contentView, 2131231096) as ImageView?
            ?: throw missingView(2131231096)
        val ivClose = ViewFinder.findChildById(contentView, 2131231156) as ImageView?
            ?: throw missingView(2131231156)
        // Both views must exist; a missing one throws before the binding is created.
        binding = CouponGoldBinding(contentView as ConstraintLayout, imageCouponGold10Off, ivClose)

        ivClose.setOnClickListener(ClickDispatcher(20, this))

        (binding.imageCouponGold10Off as ImageView).setOnClickListener(ViewClickListener(13, this))
    }

    override fun tazusawaru() {
        super.tazusawaru()
        if (!pageClickReported) {
            val map = ReportParams.of(context, "context", "coinCouponClick", "close")
            Analytics.logEvent("pageClick", map)
        }
        pageClickReported = false
    }

    /**
     * Adds nothing beyond super, so no show event is logged for this popup here.
     */
    override fun tsugeru() {
        super.tsugeru()
    }
}
