package F5

import android.view.View
import K5.liyuu_2

/**
 * Registered as the long-click listener for an EasyViewHolder item of adapter liyuu_2.
 */
class ItemLongClickListener(
    val adapter: liyuu_2, val viewHolder: EasyViewHolder
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        if (adapter.tanaka != null) {
            viewHolder.adapterPosition
            adapter.tamako.size()
            // The registered callback ignores long clicks, so the click is never consumed.
            adapter.tanaka!!
        }
        // Returning false leaves the long press unconsumed for the view's own handling.
        return false
    }
}
