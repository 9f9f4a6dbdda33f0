/*
 * A centered check-in success popup that shows how many days the user has signed in. lemon checks
 * that four child views exist and builds the binding. midori fills in the day-count text, tsugeru
 * logs a pageShow event carrying signDays, and mio calls confirmListener. Because binding is
 * lateinit, midori needs lemon to have run first.
 */
package com.dratedor.oversea.comic.view.dialog

import app.common.DataStoreSetup
import app.downgrade.Analytics
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import callback.Action
import com.dratedor.oversea.comic.databinding.CheckInSuccessBinding
import com.hjq.shape.layout.ShapeConstraintLayout
import com.hjq.shape.view.ShapeTextView
import com.lxj.xpopup.core.CenterPopupView
import com.dratedor.oversea.comic.R
import app.common.ThrottledClickListener as ViewClickListener
import P8.ViewFinder

class CheckInSuccessDialog(context: Context) : CenterPopupView(context) {

    /**
     * Read in midori and tsugeru, so set it before those run; with 3, String.format puts 3 into
     * the format specifier of already_check_in_1_days.
     */
    var signDays: Int = 0 // 设置签到天数
    var confirmListener: Action? = null
    lateinit var binding: CheckInSuccessBinding

    override fun getImplLayoutId(): Int {
        return R.layout.common_dialog_checkin_success
    }

    override fun lemon() {
        val contentView = popupImplView
        fun missingView(id: Int) = NullPointerException(
            "Missing required view with ID: " + contentView.resources.getResourceName(id)
        )
        // This view is looked up only to prove it exists and is then discarded, as is the one
        // checked below.
        ViewFinder.findChildById(contentView, 2131231154) as ImageView?
            ?: throw missingView(2131231154)
        val tvCheckInConfirm = ViewFinder.findChildById(contentView, 2131231647) as ShapeTextView?
            ?: throw missingView(2131231647)
        val tvSignDays = ViewFinder.findChildById(contentView, 2131231648) as TextView?
            ?: throw missingView(2131231648)
        ViewFinder.findChildById(contentView, 2131231649) as TextView?
            ?: throw missingView(2131231649)
        binding = CheckInSuccessBinding(contentView as ShapeConstraintLayout, tvCheckInConfirm, tvSignDays, 3)
        tvCheckInConfirm.setOnClickListener(ViewClickListener(12, this))
    }

    override fun midori() {
        super.midori()
        (binding.tvSignDays as TextView).text =
            String.format(DataStoreSetup.getStringOrEmpty(R.string.already_check_in_1_days), signDays) // 设置签到天数文本
    }

    override fun tsugeru() {
        super.tsugeru()
        Analytics.logEvent(
            "pageShow",
            mapOf("signTimeShow" to signDays)
        )
    }

    /**
     * Runs super first, then the listener; with no listener set, nothing extra happens.
     */
    override fun mio() {
        super.mio()
        confirmListener?.invoke()
    }
}
