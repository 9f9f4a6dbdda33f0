/*
 * Holder that keeps its root view and a per-holder cache of child views, which the adapter's bind
 * fills on first lookup.
 */
package I7;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecommendViewHolder extends RecyclerView.ViewHolder {
    // Child views cached by id.
    public final SparseArray views = new SparseArray();

    public RecommendViewHolder(View view) {
        super(view);
    }
}
