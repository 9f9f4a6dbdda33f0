/*
 * Binds the collect list layout. inflate turns R.layout.fragment_collect into a view tree and
 * passes its root to bind, which finds ten required children by ID in field order and wraps them
 * with the root. The first child that is not found stops the lookups and is reported in a
 * NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/**
 * 上拉加载 + 下拉刷新 列表
 */
public final class RefreshListBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView collectRecyclerView;
    /**
     * refreshLayout and loading are both SmartRefreshLayout, so swapping them in the constructor
     * still compiles.
     */
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView collectRecommendRecyclerView;
    public final SmartRefreshLayout loading;
    /**
     * A constraint Group, so setting its visibility changes every view it references.
     */
    public final Group editBar;
    public final ImageView selectAllIcon;

    /**
     * These four are plain Views, so callers cast them before using type-specific methods.
     */
    public final View emptyView;
    public final View footerFavorite;
    public final View selectAllButton;
    public final View vMarkDelete;

    /**
     * Takes eleven arguments in field order, among them two RecyclerViews, two SmartRefreshLayouts
     * and four plain Views. A swap inside any of those sets still compiles and binds the wrong
     * view.
     */
    public RefreshListBinding(final ConstraintLayout rootView, final RecyclerView collectRecyclerView, final SmartRefreshLayout refreshLayout, final RecyclerView collectRecommendRecyclerView, final SmartRefreshLayout loading, final Group editBar, final ImageView selectAllIcon, View emptyView, View footerFavorite, View selectAllButton, View vMarkDelete) {
        this.rootView = rootView;
        this.collectRecyclerView = collectRecyclerView;
        this.refreshLayout = refreshLayout;
        this.collectRecommendRecyclerView = collectRecommendRecyclerView;
        this.loading = loading;
        this.editBar = editBar;
        this.selectAllIcon = selectAllIcon;
        this.emptyView = emptyView;
        this.footerFavorite = footerFavorite;
        this.selectAllButton = selectAllButton;
        this.vMarkDelete = vMarkDelete;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root's layout_ attributes are not resolved against
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefreshListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached, because inflating with attach true returns the parent, not the
    // layout root that bind needs. Attaching is done by hand below, and a true flag with a null
    // parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.fragment_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefreshListBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so a break out of the labelled block leaves it at the
    // missing view's ID. If editBar is missing, for example, the message ends with the full
    // resource name of R.id.edit_bar, and no later ID is tried.
    int id;
    missingId: {
      id = R.id.collect_recycler_view;
      RecyclerView collectRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (collectRecyclerView == null) {
        break missingId;
      }
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }
      id = R.id.collect_recommend_recycler_view;
      RecyclerView collectRecommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (collectRecommendRecyclerView == null) {
        break missingId;
      }
      id = R.id.loading;
      SmartRefreshLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }
      id = R.id.edit_bar;
      Group editBar = ViewBindings.findChildViewById(rootView, id);
      if (editBar == null) {
        break missingId;
      }
      id = R.id.select_all_icon;
      ImageView selectAllIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectAllIcon == null) {
        break missingId;
      }
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.footer_favorite;
      View footerFavorite = ViewBindings.findChildViewById(rootView, id);
      if (footerFavorite == null) {
        break missingId;
      }
      id = R.id.select_all_button;
      View selectAllButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllButton == null) {
        break missingId;
      }
      id = R.id.v_mark_delete;
      View vMarkDelete = ViewBindings.findChildViewById(rootView, id);
      if (vMarkDelete == null) {
        break missingId;
      }
      // The root is cast to ConstraintLayout only after all ten children are found, so another
      // root type throws ClassCastException here.
      return new RefreshListBinding((ConstraintLayout) rootView, collectRecyclerView, refreshLayout, collectRecommendRecyclerView, loading, editBar, selectAllIcon, emptyView, footerFavorite, selectAllButton, vMarkDelete);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    /** The select-all icon, under the name the merged list callbacks use. */
    public ImageView getIvCheck() {
        return selectAllIcon;
    }
}
