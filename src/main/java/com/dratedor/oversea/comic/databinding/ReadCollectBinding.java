package com.dratedor.oversea.comic.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout read_collect. ReadCollectDialog looks the views up itself and hands them to the constructor. */
public final class ReadCollectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View tvCancel;

  @NonNull
  public final View tvConfirm;

  public ReadCollectBinding(@NonNull ConstraintLayout rootView, @NonNull View tvCancel, @NonNull View tvConfirm) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
