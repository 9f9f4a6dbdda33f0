// Stand-ins for XPopup's ready-made popups (com.lxj.xpopup.impl), written from the project's calls.
package com.lxj.xpopup.impl

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import com.lxj.xpopup.core.AttachPopupView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/** Content filling the whole window. */
open class FullScreenPopupView(context: Context?) : BasePopupView(context) {
    override fun contentLayoutParams() =
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER)

    override fun dimsBackground() = false
}

/** An attached popup that dims only the part below its anchor; placed like AttachPopupView. */
open class PartShadowPopupView(context: Context?) : AttachPopupView(context)

/** A centred popup with a text field. */
open class InputConfirmPopupView(context: Context?) : CenterPopupView(context)

/** A centred spinner. */
open class LoadingPopupView(context: Context?) : CenterPopupView(context) {
    override fun createImplView(frame: ViewGroup): View {
        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        box.gravity = Gravity.CENTER
        val pad = (24 * resources.displayMetrics.density).toInt()
        box.setPadding(pad, pad, pad, pad)
        box.setBackgroundColor(0xCC000000.toInt())
        box.addView(ProgressBar(context))
        return box
    }
}
