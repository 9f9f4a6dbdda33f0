/*
 * Adds extra item offsets chosen by spacingType on top of the default ones. Type 0 gives the first
 * item an 18dp top margin and type 1 gives it 20dp. Any other value gives the first item 20dp on
 * the left and the last item 20dp on the right.
 */
package c7

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class VipZoneSpacingDecoration(
    private val spacingType: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        when (spacingType) {
            0 -> {
                super.getItemOffsets(outRect, view, parent, state)
                // For a view that is being removed, getChildAdapterPosition returns NO_POSITION
                // (-1), so that view gets no extra offset.
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    // The pixel value from dpToPx is truncated by toInt.
                    outRect.top = z2.DisplayUtils.dpToPx(18.0f).toInt()
                }
            }
            
            1 -> {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.top = z2.DisplayUtils.dpToPx(20.0f).toInt()
                }
            }
            
            else -> {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                if (position == 0) {
                    outRect.left = z2.DisplayUtils.dpToPx(20.0f).toInt()
                }
                // With no adapter, itemCount minus 1 is null and this check is false. With a
                // single item, position 0 gets both the left and the right offset.
                if (position == parent.adapter?.itemCount?.minus(1)) {
                    outRect.right = z2.DisplayUtils.dpToPx(20.0f).toInt()
                }
            }
        }
    }
}
