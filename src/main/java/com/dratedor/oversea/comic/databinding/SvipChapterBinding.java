package com.dratedor.oversea.comic.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout svip_chapter. SVipChapterDialog looks the views up itself and hands them to the constructor. */
public final class SvipChapterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View ivClose;

  @NonNull
  public final View tvConfirm;

  public final int kind;

  public SvipChapterBinding(@NonNull ConstraintLayout rootView, @NonNull View ivClose, @NonNull View tvConfirm, int kind) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.kind = kind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
