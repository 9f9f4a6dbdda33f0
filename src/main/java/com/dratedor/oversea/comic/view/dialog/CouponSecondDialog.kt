/*
 * A second-stage coupon popup. lemon fetches the close icon and a background view with androidx
 * ViewBindings and builds the binding. It attaches a CouponSecondClickListener to each view, with
 * 0 for the background and 1 for the close icon. tazusawaru logs a quitClick page event when
 * pageClickReported is false.
 */
package com.dratedor.oversea.comic.view.dialog

import app.downgrade.Analytics
import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import callback.Action
import com.lxj.xpopup.core.CenterPopupView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.databinding.CouponSecondBinding
import w7.CouponSecondClickListener
import androidx.viewbinding.ViewBindings as ViewFinder

class CouponSecondDialog(context: Context) : CenterPopupView(context) {

    var closeListener: Action? = null
    var pageClickReported = false
    lateinit var binding: CouponSecondBinding

    override fun getImplLayoutId(): Int {
        return R.layout.common_dialog_coupon_second
    }

    override fun lemon() {
        val contentView = popupImplView
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + contentView.resources.getResourceName(id)
        )
        // A null result from either lookup throws missingView, naming the resource of the absent
        // ID.
        val ivClose = ViewFinder.findChildViewById<ImageView>(contentView, 2131231156)
            ?: throw missingView(2131231156)
        val vBgCouponDialog = ViewFinder.findChildViewById<android.view.View>(contentView, 2131231824)
            ?: throw missingView(2131231824)
        binding = CouponSecondBinding(contentView as ConstraintLayout, ivClose, vBgCouponDialog, 0)

        // The background view itself takes clicks, so a tap on the coupon area and a tap on the
        // close icon both go through the same listener class, told apart by index.
        vBgCouponDialog.setOnClickListener(CouponSecondClickListener(this, 0))
        binding.ivClose.setOnClickListener(CouponSecondClickListener(this, 1))
    }

    override fun tazusawaru() {
        super.tazusawaru()
        if (!pageClickReported) {
            val map = mapOf("secondCouponPageClick" to "quitClick")
            Analytics.logEvent("pageClick", map)
            pageClickReported = false
        }
    }
}
