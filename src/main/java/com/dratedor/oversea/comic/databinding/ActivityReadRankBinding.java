/*
 * Holds the views of the activity_galvo_ra screen for callers that look them up and pass them in.
 * This class does no inflation or id lookup and cannot report a missing view. rootView is public
 * as well as returned by getRoot.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.appbar.AppBarLayout;

/** View binding of layout activity_galvo_ra. Its callers look the views up themselves and hand them to the constructor. */
public final class ActivityReadRankBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final ImageView ivBack;

  public final RecyclerView rvComicList;

  public final Toolbar toolbar;

  public final TextView tvTitle;

  public ActivityReadRankBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar, @NonNull ImageView ivBack, @NonNull RecyclerView rvComicList, @NonNull Toolbar toolbar, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.ivBack = ivBack;
    this.rvComicList = rvComicList;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }
}
