package com.dratedor.oversea.comic.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout common_dialog_coupon_second. Its callers look the views up themselves and hand them to the constructor. */
public final class CouponSecondBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public final View ivClose;

  public final View vBgCouponDialog;

  /** Which of the merged callers built this binding; 0 for the full constructor. */
  public final int kind;

  public CouponSecondBinding(@NonNull ConstraintLayout rootView, @NonNull View ivClose, @NonNull View vBgCouponDialog, int kind) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.vBgCouponDialog = vBgCouponDialog;
    this.kind = kind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
