/*
 * Plain RecyclerView holder for a feedback row view, adding no fields or behaviour.
 */
package B7;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class FeedbackViewHolder extends RecyclerView.ViewHolder {
    public FeedbackViewHolder(View view) {
        super(view);
    }
}
