package testing

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.lxj.xpopup.core.BasePopupView

/** The popups (XPopup stand-in) that an activity shows over its decor view. */
object Popups {

    /** The last popup of type [T] showing over [activity], or null. */
    inline fun <reified T : BasePopupView> shown(activity: Activity): T? {
        val root = activity.window.decorView as ViewGroup
        return (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<T>().lastOrNull { it.isShow }
    }

    /** The views under [view] that carry [id], in layout order. */
    fun all(view: View, id: Int, out: MutableList<View> = ArrayList()): List<View> {
        if (view.id == id) out.add(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) all(view.getChildAt(i), id, out)
        return out
    }
}
