/*
 * Shows feedback options in a RecyclerView and tracks one selected position. Every row uses the
 * same layout, and binding sets one of two images by selection, the option's string, and a click
 * listener built from this adapter, the row's selected flag and its position. getSelectedItem
 * resolves the stored position against items and returns null when it is unset or out of range.
 */
package B7

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.pay.feedback.FeedbackActivity
import B7.FeedbackHintData as FeedbackOption
import B7.FeedbackViewHolder as FeedbackOptionViewHolder
import feedback.OptionClickListener as FeedbackOptionClickListener

/**
 * 适配器
 */

class FeedbackOptionAdapter(val activity: FeedbackActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<FeedbackOption>()
    var selectedPosition: Int? = null
    var onSelectionChanged: ((Int) -> Unit)? = null

    override fun getItemCount(): Int = items.size

    /**
     * Every row returns the same constant, which onCreateViewHolder inflates directly as the
     * layout resource.
     */
    override fun getItemViewType(position: Int): Int = 2131427404

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val layoutId = viewType
        val view = LayoutInflater.from(activity.activity).inflate(layoutId, parent, false)
        return FeedbackOptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as FeedbackOptionViewHolder
        val option = items[position]
        val isSelected = (selectedPosition == position)

        // R.id.iv
        vh.itemView.findViewById<ImageView>(2131231140)?.setImageResource(
            if (isSelected) 2131558412 else 2131558414
        )

        // R.id.tv
        vh.itemView.findViewById<TextView>(2131231630)?.text = activity.getString(option.stringId)
        // The listener captures isSelected at bind time, so a row must be rebound after the
        // selection changes for its listener to see the new state.
        vh.itemView.setOnClickListener(FeedbackOptionClickListener(this, isSelected, position))
    }
    fun getSelectedItem(): FeedbackOption? {
        return selectedPosition?.let { pos ->
            if (pos in items.indices) items[pos] else null
        }
    }

    /** Told the option picked (null when the pick was taken back). */
    var onSelected: ((FeedbackOption?) -> Any?)? = null
    /**
     * Alias backed by onSelected; reading or writing either changes the same value.
     */
    var listener: ((FeedbackOption?) -> Any?)?
        get() = onSelected
        set(value) { onSelected = value }

    fun selectedOption(): FeedbackOption? = getSelectedItem()
}
