package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class RefreshGridBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Fields are final and set once. emptyView and footerView are plain Views, so callers cast
     * them before using type-specific methods.
     */
    public final ConstraintLayout rootView;
    public final Group group;
    public final RecyclerView grid;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView secondGrid;
    public final ImageView icon;

    public final View emptyView;
    public final View footerView;

    public RefreshGridBinding(final ConstraintLayout rootView, final Group group, final RecyclerView grid, final SmartRefreshLayout refreshLayout, final RecyclerView secondGrid, final ImageView icon, View emptyView, View footerView) {
        this.rootView = rootView;
        this.group = group;
        this.grid = grid;
        this.refreshLayout = refreshLayout;
        this.secondGrid = secondGrid;
        this.icon = icon;
        this.emptyView = emptyView;
        this.footerView = footerView;
    }

    /**
     * Returns rootView, the outer ConstraintLayout.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
