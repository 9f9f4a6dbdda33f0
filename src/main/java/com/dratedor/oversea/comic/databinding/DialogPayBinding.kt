package com.dratedor.oversea.comic.databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Views of the pay dialog (layout dialog_pay). PayDialog looks them up by id and assigns each field
 * after construction; kind is the number it passes, 0.
 */
class DialogPayBinding(@JvmField val kind: Int) : ViewBinding {
    @JvmField var root: View? = null
    @JvmField var identifier: View? = null
    @JvmField var rvVipPackage: View? = null
    @JvmField var tvScore: View? = null
    @JvmField var tvPay: View? = null
    @JvmField var log: View? = null
    @JvmField var tvUseCoin: View? = null
    @JvmField var tvCoupon: View? = null
    @JvmField var tvGetCoupon: View? = null
    @JvmField var viewAutoBuy: View? = null
    @JvmField var viewGoVipPage: View? = null
    @JvmField var banner: View? = null

    override fun getRoot(): View = root!!
}
