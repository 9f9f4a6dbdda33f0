package com.dratedor.oversea.comic.view.dialog

import android.content.Context
import com.dratedor.oversea.comic.R
import com.lxj.xpopup.core.CenterPopupView

/** The gold page's help: what gold is for and how it is had; its button closes it. */
class GoldDescriptionDialog(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_gold_description

    override fun lemon() {
        popupImplView.findViewById<android.view.View>(R.id.tv_gold_description_ok).setOnClickListener { dismiss() }
    }
}
