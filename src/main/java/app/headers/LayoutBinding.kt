package app.headers

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * View binding of a dialog layout whose caller looks its views up itself: the root and the one
 * view it keeps (kind 3: layout dialog_next_day_gold_tip, its confirm button).
 */
class LayoutBinding(val kind: Int, private val rootView: View, val confirmView: View) : ViewBinding {
    override fun getRoot(): View = rootView
}
