// Stand-ins for XPopup's popup kinds (com.lxj.xpopup.core.*PopupView), written from the project's calls.
// Each places the content of BasePopupView differently over the activity.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lxj.xpopup.enums.PopupPosition

/** Content centred over a dimmed background. */
open class CenterPopupView(context: Context?) : BasePopupView(context)

/** Content across the bottom edge. */
open class BottomPopupView(context: Context?) : BasePopupView(context) {
    override fun contentLayoutParams() =
        LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
}

/** Content as a full-height drawer on the side the settings name (left unless Right). */
open class DrawerPopupView(context: Context?) : BasePopupView(context) {
    override fun contentLayoutParams() = LayoutParams(
        LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
        if (info().side() == PopupPosition.Right) Gravity.END else Gravity.START)
}

/** Content at the settings' offsetX/offsetY from the top left. */
open class PositionPopupView(context: Context?) : BasePopupView(context) {
    override fun contentLayoutParams() =
        LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, rushiya).apply {
            leftMargin = info().offsetX ?: 0
            topMargin = info().offsetY ?: 0
        }

    companion object {
        /** The corner the offsets count from. */
        @JvmField val rushiya: Int = Gravity.TOP or Gravity.START
    }
}

/** Content just below the settings' atView (plus offsets). */
open class AttachPopupView(context: Context?) : BasePopupView(context) {
    override fun contentLayoutParams(): LayoutParams {
        val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START)
        val at: View? = info().atView ?: info().anchorView
        if (at != null) {
            val loc = IntArray(2)
            at.getLocationInWindow(loc)
            lp.leftMargin = loc[0] + (info().offsetX ?: 0)
            lp.topMargin = loc[1] + at.height + (info().offsetY ?: 0)
        }
        return lp
    }

    /** Places the content at its anchor again, as it now lies. */
    fun meihaku() {
        getPopupContentView().layoutParams = contentLayoutParams()
    }

    /** Shows, then places the content again once the popup and its anchor are laid out. */
    override fun show(): BasePopupView {
        super.show()
        post { if (isShow) meihaku() }
        return this
    }

    override fun dimsBackground() = false
}

/** An attached popup drawn as a bubble; placed like AttachPopupView. */
open class BubbleAttachPopupView(context: Context?) : AttachPopupView(context)
