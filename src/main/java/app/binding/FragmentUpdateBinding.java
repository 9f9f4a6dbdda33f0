package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 上拉加载 + 下拉刷新 列表
 */
public final class FragmentUpdateBinding  implements androidx.viewbinding.ViewBinding {
    /**
     * Fields are final and set once. viewSimpleUpdateTop is a plain View, so any view type may be passed.
     */
    public final ConstraintLayout rootView;
    public final RecyclerView rv;
    public final SmartRefreshLayout refreshLayout;
    public final View viewSimpleUpdateTop;

    public FragmentUpdateBinding(final ConstraintLayout rootView, final RecyclerView rv, final SmartRefreshLayout refreshLayout, final View viewSimpleUpdateTop) {
        this.rootView = rootView;
        this.rv = rv;
        this.refreshLayout = refreshLayout;
        this.viewSimpleUpdateTop = viewSimpleUpdateTop;
    }

    /**
     * Returns the outer ConstraintLayout.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
