/*
 * Centered coupon dialog that closes when its background view or close icon is tapped. tsugeru
 * logs a pageShow event with virtualCouponPageShow set to showSuccess.
 */
package com.dratedor.oversea.comic.view.dialog

import app.downgrade.Analytics
import android.content.Context
import com.lxj.xpopup.core.CenterPopupView
import com.dratedor.oversea.comic.databinding.VirtualCouponBinding

class VirtualCouponDialog(context: Context) : CenterPopupView(context) {
    lateinit var binding:VirtualCouponBinding

    override fun lemon() {
        // binding is lateinit, so it can be used only after lemon has run.
        binding = VirtualCouponBinding.bind(popupImplView)

        binding.vBgVirtualCouponDialog.setOnClickListener {
            dismiss()
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun tsugeru() {
        super.tsugeru()
        val params = mapOf(
            "virtualCouponPageShow" to "showSuccess"
        )
        Analytics.logEvent("pageShow", params)
    }

    override fun getImplLayoutId(): Int {
        return 2131427449
    }

}
