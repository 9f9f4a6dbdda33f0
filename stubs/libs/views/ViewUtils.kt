// Part of the XPopup stand-in (stubs/libs/com/lxj/xpopup): the view helper under the build-time
// name by which common/DispatchRunnable (kind 7, the loading popup's label change) calls it.
package views

import android.view.View

object ViewUtils {
    /** Shows [view] when [visible], else hides it (GONE); a null view is left alone. */
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
