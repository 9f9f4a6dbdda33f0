// Stand-ins for XPopup's ready-made popups (com.lxj.xpopup.impl), written from the project's calls.
package com.lxj.xpopup.impl

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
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
open class InputConfirmPopupView(context: Context?) : CenterPopupView(context) {
    /** The text field. */
    lateinit var d: EditText

    override fun createImplView(frame: ViewGroup): View {
        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        val pad = (16 * resources.displayMetrics.density).toInt()
        box.setPadding(pad, pad, pad, pad)
        box.setBackgroundColor(Color.WHITE)
        d = EditText(context)
        d.setHintTextColor(g)
        box.addView(d, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        return box
    }

    companion object {
        /** The colour of the field's hint (and of its line while it has no focus). */
        @JvmField val g: Int = Color.parseColor("#888888")
    }
}

/**
 * A centred spinner with an optional label: realize picks the spinner (1: the small one, c; any
 * other value: the large one, b), and the label a shows e only when e is not empty.
 */
open class LoadingPopupView(context: Context?) : CenterPopupView(context) {
    @JvmField var a: TextView? = null
    @JvmField var b: View? = null
    @JvmField var c: View? = null
    /** True: changes to the label and spinner apply without the bounds/fade transition. */
    @JvmField var d: Boolean = false
    @JvmField var e: CharSequence? = null
    @JvmField var realize: Int = 0
    /** The box holding the spinners and the label. */
    lateinit var rushiya: ViewGroup

    override fun createImplView(frame: ViewGroup): View {
        val box = LinearLayout(context)
        box.orientation = LinearLayout.VERTICAL
        box.gravity = Gravity.CENTER
        val pad = (24 * resources.displayMetrics.density).toInt()
        box.setPadding(pad, pad, pad, pad)
        box.setBackgroundColor(0xCC000000.toInt())
        b = ProgressBar(context).also { box.addView(it) }
        c = ProgressBar(context, null, android.R.attr.progressBarStyleSmall).also { box.addView(it) }
        a = TextView(context).also { it.setTextColor(Color.WHITE); box.addView(it) }
        rushiya = box
        val empty = TextUtils.isEmpty(e)
        a?.visibility = if (empty) View.GONE else View.VISIBLE
        if (!empty) a?.text = e
        b?.visibility = if (realize == 1) View.GONE else View.VISIBLE
        c?.visibility = if (realize == 1) View.VISIBLE else View.GONE
        return box
    }
}
