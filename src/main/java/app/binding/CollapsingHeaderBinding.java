package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * 协调布局，折叠标题栏
 */
public final class CollapsingHeaderBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Unlike most bindings here, the root is a CoordinatorLayout, so getRoot returns that type
     * rather than a ConstraintLayout.
     */
    public final CoordinatorLayout rootView;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final ImageView backdrop;
    public final ImageView logo;
    public final RecyclerView list;
    public final Toolbar toolbar;

    public CollapsingHeaderBinding(final CoordinatorLayout rootView, final CollapsingToolbarLayout collapsingToolbar, final ImageView backdrop, final ImageView logo, final RecyclerView list, final Toolbar toolbar) {
        this.rootView = rootView;
        this.collapsingToolbar = collapsingToolbar;
        this.backdrop = backdrop;
        this.logo = logo;
        this.list = list;
        this.toolbar = toolbar;
    }

    /**
     * Returns the CoordinatorLayout. The collapsing toolbar and the list are reached through their
     * own fields.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
