package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds refresh, state, list, image and footer views of one layout. All six references come from
 * the caller and are stored unchecked.
 */
public final class SeeMoreBinding implements ViewBinding {
    public final ImageView imageView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView recyclerView;
    public final StateLayout stateLayout;
    public final ConstraintLayout rootView;
    public final View footerView;

    public SeeMoreBinding(ConstraintLayout rootView, ImageView imageView,
                           SmartRefreshLayout refreshLayout, RecyclerView recyclerView, StateLayout stateLayout, View footerView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.refreshLayout = refreshLayout;
        this.recyclerView = recyclerView;
        this.stateLayout = stateLayout;
        this.footerView = footerView;
    }

    /**
     * Returns the constructor's root layout, not the state or refresh layout.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
