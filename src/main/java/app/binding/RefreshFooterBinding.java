package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 上拉加载 + 下拉刷新 列表
 */
public final class RefreshFooterBinding  implements androidx.viewbinding.ViewBinding {
    /**
     * Fields are final and set once. footerView is a plain View, so any view type may be passed.
     */
    public final ConstraintLayout rootView;
    public final RecyclerView list;
    public final SmartRefreshLayout refreshLayout;
    public final View footerView;

    public RefreshFooterBinding(final ConstraintLayout rootView, final RecyclerView list, final SmartRefreshLayout refreshLayout, final View footerView) {
        this.rootView = rootView;
        this.list = list;
        this.refreshLayout = refreshLayout;
        this.footerView = footerView;
    }

    /**
     * Returns the outer ConstraintLayout.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
