package ui

import android.view.View

/** View helpers of the tab pages. */
object ViewUtils {

    /** Gives [view], the spacer at the top of a page, the height of the status bar. */
    @JvmStatic
    fun applyTopSpacing(view: View) {
        val res = view.resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        val params = view.layoutParams
        params.height = if (id > 0) res.getDimensionPixelSize(id) else 0
        view.layoutParams = params
    }

    /** Same as applyTopSpacing, under the name the update page uses. */
    @JvmStatic
    fun initTopView(view: View) = applyTopSpacing(view)
}
