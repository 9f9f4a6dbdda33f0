package com.dratedor.oversea.comic.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout release_ver_con. Its callers look the views up themselves and hand them to the constructor. */
public final class ReleaseVerConBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public final View ivClose;

  public final View rvReleaseVerCon;

  public final View tvToSee;

  /** Which of the merged callers built this binding; 0 for the full constructor. */
  public final int kind;

  public ReleaseVerConBinding(@NonNull ConstraintLayout rootView, @NonNull View ivClose, @NonNull View rvReleaseVerCon, @NonNull View tvToSee, int kind) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvReleaseVerCon = rvReleaseVerCon;
    this.tvToSee = tvToSee;
    this.kind = kind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
