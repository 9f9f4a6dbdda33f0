/*
 * A coupon promotion popup. lemon checks that six child views exist and builds the binding. It
 * sets a description in which the "20%" text is turned into a span by LinkClickListener, and
 * attaches two CouponClickListener instances, 0 and 1, to the binding's views. tazusawaru reports
 * a quitClick page event unless pageClickReported is true, and then always clears the flag.
 */
package com.dratedor.oversea.comic.view.dialog

import app.common.DataStoreSetup
import app.downgrade.Analytics
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dratedor.oversea.comic.databinding.CenterTipBinding
import callback.Action
import com.drake.spannable.replaceSpan
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView
import com.dratedor.oversea.comic.R
import links.LinkClickListener
import w7.CouponClickListener
import params.PageParams as ReportParams
import P8.ViewFinder

class CouponDialog(context: Context) : CenterPopupView(context) {

    var closeListener: Action? = null
    /**
     * A one-shot switch: setting it to true suppresses only the next quitClick report from
     * tazusawaru, which resets it to false afterwards.
     */
    var pageClickReported = false
    lateinit var binding: CenterTipBinding

    override fun getImplLayoutId(): Int {
        return R.layout.common_dialog_coupon
    }

    override fun lemon() {
        val contentView = popupImplView
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + contentView.resources.getResourceName(id)
        )
        val ivClose = ViewFinder.findChildById(contentView, 2131231156) as ImageView?
            ?: throw missingView(2131231156)
        ViewFinder.findChildById(contentView, 2131231162) as ImageView?
            ?: throw missingView(2131231162)
        ViewFinder.findChildById(contentView, 2131231664) as TextView?
            ?: throw missingView(2131231664)
        val tvCouponDesc = ViewFinder.findChildById(contentView, 2131231665) as TextView?
            ?: throw missingView(2131231665)
        val tvCouponUse = ViewFinder.findChildById(contentView, 2131231666) as ShapeTextView?
            ?: throw missingView(2131231666)
        // Only the presence of this view is checked; no cast is applied, so a view of any type
        // passes.
        ViewFinder.findChildById(contentView, 2131231824)
            ?: throw missingView(2131231824)
        binding = CenterTipBinding(contentView as ConstraintLayout, ivClose, tvCouponDesc, tvCouponUse, 4)

        val value = "20%"
        val couponDescString = DataStoreSetup.getStringOrEmpty(R.string.coupon_desc)
        // Each match of the literal 20% in coupon_desc is handed to LinkClickListener(1, this) for
        // its span; if the localized string lacks 20%, no span is added.
        val spannableString = couponDescString.replaceSpan(value, false, LinkClickListener(1, this))

        (binding.tvContent as ShapeTextView).setOnClickListener(CouponClickListener(this, 0))
        (binding.tvConfirm as TextView).text = spannableString

        (binding.tvCancel as ImageView).setOnClickListener(CouponClickListener(this, 1))
    }

    override fun tazusawaru() {
        super.tazusawaru()
        if (!pageClickReported) {
            val map = ReportParams.of(context, "context", "firstCouponPageClick", "quitClick")
            Analytics.logEvent("pageClick", map)
        }
        pageClickReported = false
    }
}
