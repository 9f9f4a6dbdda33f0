/*
 * Wraps an item view and caches findViewById results per id in a SparseArray.
 */
package F5

import android.util.SparseArray
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EasyViewHolder(val convertView: View) : RecyclerView.ViewHolder(convertView) {
    val views: SparseArray<View> = SparseArray()

    fun <T : View> findView(viewId: Int): T {
        // On a miss it searches convertView and caches what it finds. A missing id fails at the
        // non-null cast.
        var view: View? = views[viewId] as T?
        if (view == null) {
            view = convertView.findViewById(viewId)
            views.put(viewId, view)
        }
        return view as T
    }

    /**
     * A null result is stored but still reads back as a miss, so it is searched again on every
     * call.
     */
    fun <T : View?> findViewOrNull(viewId: Int): T? {
        var view = views[viewId] as View?
        if (view == null) {
            view = convertView.findViewById(viewId)
            views.put(viewId, view)
        }
        return view as T
    }

}
