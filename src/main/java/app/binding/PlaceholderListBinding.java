package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 占位符+上下拉
 */
public final class PlaceholderListBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Every field is final and assigned once in the constructor, so swapping a view means building
     * a new binding.
     */
    public final ConstraintLayout rootView;
    public final ImageView placeholder;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView list;
    public final StateLayout stateLayout;
    public final View footerView;

    public PlaceholderListBinding(final ConstraintLayout rootView, final ImageView placeholder, final SmartRefreshLayout refreshLayout, final RecyclerView list, final StateLayout stateLayout, final View footerView) {
        this.rootView = rootView;
        this.placeholder = placeholder;
        this.refreshLayout = refreshLayout;
        this.list = list;
        this.stateLayout = stateLayout;
        this.footerView = footerView;
    }

    /**
     * Returns the outer ConstraintLayout, not the state layout or the list.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
