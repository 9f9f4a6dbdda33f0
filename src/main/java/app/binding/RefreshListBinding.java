package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 上拉加载 + 下拉刷新 列表
 */
public final class RefreshListBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Fields are final and set only in the constructor, so a binding refers to the same views for
     * its whole life.
     */
    public final ConstraintLayout rootView;
    public final RecyclerView list;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView list2;
    public final SmartRefreshLayout refreshLayout2;
    public final Group group;
    public final ImageView image;

    /**
     * These two are typed as plain View, so callers cast before using anything beyond View
     * methods.
     */
    public final View emptyView;
    public final View footer;

    public RefreshListBinding(final ConstraintLayout rootView, final RecyclerView list, final SmartRefreshLayout refreshLayout, final RecyclerView list2, final SmartRefreshLayout refreshLayout2, final Group group, final ImageView image, View emptyView, View footer) {
        this.rootView = rootView;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.list2 = list2;
        this.refreshLayout2 = refreshLayout2;
        this.group = group;
        this.image = image;
        this.emptyView = emptyView;
        this.footer = footer;
    }

    /**
     * Returns rootView, the outer layout, rather than either list.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
