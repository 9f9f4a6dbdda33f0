package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout common_dialog_center_tip. Its callers look the views up themselves and hand them to the constructor. */
public final class CenterTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public final View tvCancel;

  public final View tvConfirm;

  public final View tvContent;

  public final TextView tvTitle;

  /** Which of the merged callers built this binding; 0 for the full constructor. */
  public final int kind;

  public CenterTipBinding(@NonNull ConstraintLayout rootView, @NonNull View tvCancel, @NonNull View tvConfirm, @NonNull View tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.kind = 0;
  }

  public CenterTipBinding(@NonNull ConstraintLayout rootView, @NonNull View tvCancel, @NonNull View tvConfirm, @NonNull View tvContent, int kind) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = null;
    this.kind = kind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
