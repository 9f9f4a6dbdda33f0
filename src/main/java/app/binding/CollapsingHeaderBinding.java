/*
 * Binds the chapter-list layout. inflate turns R.layout.activity_chapter_list into a view tree and
 * hands its root to bind, which looks up five required children by ID and wraps them with the root
 * in a new instance. The lookups run in field order and stop at the first missing child, which is
 * reported in a NullPointerException.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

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
    public final ImageView ivBack;
    public final ImageView logo;
    public final RecyclerView rvChapterList;
    public final Toolbar toolbar;

    public CollapsingHeaderBinding(final CoordinatorLayout rootView, final CollapsingToolbarLayout collapsingToolbar, final ImageView ivBack, final ImageView logo, final RecyclerView rvChapterList, final Toolbar toolbar) {
        this.rootView = rootView;
        this.collapsingToolbar = collapsingToolbar;
        this.ivBack = ivBack;
        this.logo = logo;
        this.rvChapterList = rvChapterList;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

  @NonNull
  public static CollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout_ attributes are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, because inflate with true would
    // return the parent instead of the layout root that bind needs; the root is added by hand
    // below.
    View root = inflater.inflate(R.layout.activity_chapter_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingHeaderBinding bind(@NonNull View rootView) {
    // id always holds the ID of the lookup in progress, so when a break leaves the block it names
    // the view that was not found. For example, with no logo child, id is R.id.logo at the break,
    // and the message ends with that ID's full resource name.
    int id;
    missingId: {
      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }
      id = R.id.rv_chapter_list;
      RecyclerView rvChapterList = ViewBindings.findChildViewById(rootView, id);
      if (rvChapterList == null) {
        break missingId;
      }
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Casts the root to CoordinatorLayout, so a layout with another root type throws
      // ClassCastException here, after all five children have been found.
      return new CollapsingHeaderBinding((CoordinatorLayout) rootView, collapsingToolbar, ivBack, logo, rvChapterList, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
