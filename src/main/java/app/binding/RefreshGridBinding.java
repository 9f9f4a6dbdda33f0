package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratedor.oversea.comic.R;

public final class RefreshGridBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Fields are final and set once. emptyView and loadingView are plain Views, so callers cast
     * them before using type-specific methods.
     */
    public final ConstraintLayout rootView;
    public final Group selectionGroup;
    public final RecyclerView historyRecommendRecyclerView;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView historyRecyclerView;
    public final ImageView selectIcon;

    public final View emptyView;
    public final View loadingView;

    public RefreshGridBinding(final ConstraintLayout rootView, final Group selectionGroup, final RecyclerView historyRecommendRecyclerView, final SmartRefreshLayout refreshLayout, final RecyclerView historyRecyclerView, final ImageView selectIcon, View emptyView, View loadingView) {
        this.rootView = rootView;
        this.selectionGroup = selectionGroup;
        this.historyRecommendRecyclerView = historyRecommendRecyclerView;
        this.refreshLayout = refreshLayout;
        this.historyRecyclerView = historyRecyclerView;
        this.selectIcon = selectIcon;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }

    /**
     * Returns rootView, the outer ConstraintLayout.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /** The edit bar's select-all toggle (the page checks it exists but keeps no field for it). */
    public View getEditButton() {
        return rootView.findViewById(R.id.history_fragment_view_7);
    }

    /** The edit bar's delete button. */
    public View getDeleteButton() {
        return rootView.findViewById(R.id.history_fragment_view_5);
    }

    /** The select-all icon, under the name the merged list callbacks use. */
    public ImageView getIvCheck() {
        return selectIcon;
    }
}
