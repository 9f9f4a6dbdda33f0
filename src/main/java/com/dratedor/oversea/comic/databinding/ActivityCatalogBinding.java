/*
 * Holds typed references to the catalog screen's views so callers read public fields instead of
 * looking views up. inflate builds activity_catalog and passes its root to bind. bind finds each
 * required child by id. It then either returns a binding holding all of them or throws, naming the
 * first id it could not find. bind casts the root, so the layout's root must be a
 * ConstraintLayout.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drake.statelayout.StateLayout;
import com.dratedor.oversea.comic.R;
import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of layout activity_catalog, in the pattern of the generated bindings. */
public final class ActivityCatalogBinding implements ViewBinding {
  /**
   * The inflated layout's root, handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvCatalogContent;

  /**
   * One of the catalog's filter tag rows; TagAdapterSetup configures each such row's adapter for
   * single selection.
   */
  @NonNull
  public final RecyclerView rvCatalogTagFree;

  @NonNull
  public final RecyclerView rvCatalogTagHotOrNew;

  @NonNull
  public final RecyclerView rvCatalogTagList;

  @NonNull
  public final RecyclerView rvCatalogTagUpdateStatus;

  /**
   * TagAdapterSetup calls showLoading on this before it asks the view model to load the catalog
   * again for a newly checked tag.
   */
  @NonNull
  public final StateLayout stateLayout;

  @NonNull
  public final ConstraintLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvTagSummary;

  @NonNull
  public final View viewTopBar;

  private ActivityCatalogBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar, @NonNull ConstraintLayout header, @NonNull ImageView ivBack, @NonNull ImageView ivExpand, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvCatalogContent, @NonNull RecyclerView rvCatalogTagFree, @NonNull RecyclerView rvCatalogTagHotOrNew, @NonNull RecyclerView rvCatalogTagList, @NonNull RecyclerView rvCatalogTagUpdateStatus, @NonNull StateLayout stateLayout, @NonNull ConstraintLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView tvSearch, @NonNull TextView tvTagSummary, @NonNull View viewTopBar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.header = header;
    this.ivBack = ivBack;
    this.ivExpand = ivExpand;
    this.refreshLayout = refreshLayout;
    this.rvCatalogContent = rvCatalogContent;
    this.rvCatalogTagFree = rvCatalogTagFree;
    this.rvCatalogTagHotOrNew = rvCatalogTagHotOrNew;
    this.rvCatalogTagList = rvCatalogTagList;
    this.rvCatalogTagUpdateStatus = rvCatalogTagUpdateStatus;
    this.stateLayout = stateLayout;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvSearch = tvSearch;
    this.tvTagSummary = tvTagSummary;
    this.viewTopBar = viewTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no parent to build layout params from,
    // and the view is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added by hand, so bind gets the layout's own root rather
    // than the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCatalogBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block, so after a break it still holds the id of the
    // view that was not found.
    int id;
    // Each lookup searches the views under rootView for its id. The first one missing breaks out
    // of the block, which skips the remaining lookups and the constructor call.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_catalog_content;
      RecyclerView rvCatalogContent = ViewBindings.findChildViewById(rootView, id);
      if (rvCatalogContent == null) {
        break missingId;
      }

      id = R.id.rv_catalog_tag_free;
      RecyclerView rvCatalogTagFree = ViewBindings.findChildViewById(rootView, id);
      if (rvCatalogTagFree == null) {
        break missingId;
      }

      id = R.id.rv_catalog_tag_hot_or_new;
      RecyclerView rvCatalogTagHotOrNew = ViewBindings.findChildViewById(rootView, id);
      if (rvCatalogTagHotOrNew == null) {
        break missingId;
      }

      id = R.id.rv_catalog_tag_list;
      RecyclerView rvCatalogTagList = ViewBindings.findChildViewById(rootView, id);
      if (rvCatalogTagList == null) {
        break missingId;
      }

      id = R.id.rv_catalog_tag_update_status;
      RecyclerView rvCatalogTagUpdateStatus = ViewBindings.findChildViewById(rootView, id);
      if (rvCatalogTagUpdateStatus == null) {
        break missingId;
      }

      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      ConstraintLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_tag_summary;
      TextView tvTagSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvTagSummary == null) {
        break missingId;
      }

      id = R.id.view_top_bar;
      View viewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBar == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups found a view; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityCatalogBinding((ConstraintLayout) rootView, appBar, header, ivBack, ivExpand, refreshLayout, rvCatalogContent, rvCatalogTagFree, rvCatalogTagHotOrNew, rvCatalogTagList, rvCatalogTagUpdateStatus, stateLayout, tabLayout, toolbar, tvSearch, tvTagSummary, viewTopBar);
    }
    // getResourceName gives the full package:type/name form, so a missing toolbar is reported with
    // a name ending in id/toolbar. This points straight at the layout element that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
