/*
 * Binds the activity_wait_free_comic_detail layout. inflate builds the view tree and hands its
 * root to bind. bind looks up each required child by id and keeps it in a final field next to the
 * CoordinatorLayout root. A caller inflates or binds once, then reaches the five child views
 * through the fields instead of looking them up again.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;
import com.google.android.material.appbar.AppBarLayout;

/** View binding of layout activity_wait_free_comic_detail, in the pattern of the generated bindings. */
public final class WaitFreeComicDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout abl;

  @NonNull
  public final ConstraintLayout clSort;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvChapterList;

  @NonNull
  public final Toolbar toolbar;

  private WaitFreeComicDetailBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout abl, @NonNull ConstraintLayout clSort, @NonNull ImageView ivBack, @NonNull RecyclerView rvChapterList, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.abl = abl;
    this.clSort = clSort;
    this.ivBack = ivBack;
    this.rvChapterList = rvChapterList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaitFreeComicDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaitFreeComicDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so it returns the layout root itself; attaching is done by
    // hand afterwards, so bind receives that root and not the parent.
    View root = inflater.inflate(R.layout.activity_wait_free_comic_detail, parent, false);
    // If attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaitFreeComicDetailBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup break to one shared error path, with id still
    // holding the id that was not found.
    missingId: {
      id = R.id.abl;
      AppBarLayout abl = ViewBindings.findChildViewById(rootView, id);
      if (abl == null) {
        break missingId;
      }

      id = R.id.cl_sort;
      ConstraintLayout clSort = ViewBindings.findChildViewById(rootView, id);
      if (clSort == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      // The cast requires the layout root to be a CoordinatorLayout; any other root type fails
      // with a ClassCastException.
      return new WaitFreeComicDetailBinding((CoordinatorLayout) rootView, abl, clSort, ivBack, rvChapterList, toolbar);
    }
    // The numeric id is turned into its package:type/entry resource name, so the message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
