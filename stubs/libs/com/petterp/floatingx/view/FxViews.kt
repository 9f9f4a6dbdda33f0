// Stand-ins for FloatingX's float views (com.petterp.floatingx.view), written from the project's calls.
// FxManagerView is the frame the float's layout sits in on an activity; FxViewHolder gives the
// callbacks access to that layout; FxClickHelper passes taps on the float to its click listener.
package com.petterp.floatingx.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout

class FxViewHolder(val itemView: View) {
    fun <T : View> getView(id: Int): T = itemView.findViewById(id)
}

/** Forwards taps to [listener] while [mochizou] (clicks enabled) is true. */
class FxClickHelper(var listener: View.OnClickListener?) {
    @JvmField var mochizou: Boolean = true

    fun onClick(view: View) {
        if (mochizou) listener?.onClick(view)
    }
}

class FxManagerView(context: Context) : FrameLayout(context) {
    /** The float's inflated layout, once added. */
    var childFxView: View? = null
    var currentX = 0f
    var currentY = 0f
    var isMoveLoading = false
    val clickHelper = FxClickHelper(null)

    fun setFxView(view: View) {
        removeAllViews()
        addView(view)
        childFxView = view
        view.setOnClickListener { clickHelper.onClick(it) }
    }

    companion object {
        @JvmField val HANDLER = Handler(Looper.getMainLooper())
    }
}
