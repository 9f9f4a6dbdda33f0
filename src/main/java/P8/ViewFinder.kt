package P8

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Looks up a view by id under a layout root, as the generated view bindings do; null when the
 * layout has no such view.
 */
object ViewFinder {
    @JvmStatic
    fun findChildView(root: View, id: Int): View? = ViewBindings.findChildViewById<View>(root, id)

    @JvmStatic
    fun findChildById(root: View, id: Int): View? = findChildView(root, id)
}
