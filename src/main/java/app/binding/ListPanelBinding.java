package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * There is no bind method. The caller passes every view, and nothing here checks any of them for
 * null.
 */
public final class ListPanelBinding implements ViewBinding {
    public final ImageView imageView;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootView;
    public final View footerView;

    public ListPanelBinding(ConstraintLayout rootView, ImageView imageView,
                             RecyclerView recyclerView, View footerView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.recyclerView = recyclerView;
        this.footerView = footerView;
    }

    /**
     * Returns the same layout object the constructor received.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
