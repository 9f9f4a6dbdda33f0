/*
 * Toggles single selection in a feedback option list for one row. The row's position and its
 * checked state are captured when the listener is built. A click moves the adapter's
 * selectedPosition, redraws the old and new rows, and reports the newly selected option, or null,
 * through onSelected.
 */
package feedback

import android.view.View
import B7.FeedbackHintData as FeedbackOption
import B7.FeedbackOptionAdapter

class OptionClickListener(
    val adapter: FeedbackOptionAdapter,
    val checked: Boolean,
    val position: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        val adapter = this.adapter
        val checked = this.checked
        val position = this.position
        // Clicking the checked option clears the selection
        val newPosition = if (checked) null else position

        // If the selection would not change, the click does nothing: no rows are redrawn and
        // onSelected is not called.
        if (newPosition != adapter.selectedPosition) {
            var selectedOption: FeedbackOption? = null
            val oldPosition = adapter.selectedPosition
            // The new position is stored before the old row is notified, so the old row redraws as
            // unselected.
            adapter.selectedPosition = newPosition
            if (oldPosition != null) {
                adapter.notifyItemChanged(oldPosition.toInt())
            }
            val currentPosition = adapter.selectedPosition
            if (currentPosition != null) {
                val selectedIndex = currentPosition.toInt()
                adapter.notifyItemChanged(selectedIndex)
                // A position outside items still redraws its row but reports null. For example,
                // with 4 items, position 4 gives null.
                if (selectedIndex >= 0) {
                    val items = adapter.items
                    if (selectedIndex < items.size) {
                        selectedOption = items[selectedIndex] as FeedbackOption
                    }
                }
            }
            // onSelected gets null when the selection is cleared, for example after clicking a
            // checked row at position 2.
            adapter.onSelected?.invoke(selectedOption)
        }
    }
}
