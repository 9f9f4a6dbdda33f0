/*
 * Holds the ranking screen's views as final fields that the constructor sets once. getRoot returns
 * the ConstraintLayout root. There is no inflate or bind method here, so a caller builds an
 * instance by passing each view in.
 */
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
public final class ActivityRankingBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView placeholder;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvRankList;
    public final StateLayout stateLayout;
    /**
     * A plain View, so any view type may be passed for the top bar.
     */
    public final View viewTopBar;

    public ActivityRankingBinding(final ConstraintLayout rootView, final ImageView placeholder, final SmartRefreshLayout refreshLayout, final RecyclerView rvRankList, final StateLayout stateLayout, final View viewTopBar) {
        this.rootView = rootView;
        this.placeholder = placeholder;
        this.refreshLayout = refreshLayout;
        this.rvRankList = rvRankList;
        this.stateLayout = stateLayout;
        this.viewTopBar = viewTopBar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
