package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout dialog_coupon_gold. Its callers look the views up themselves and hand them to the constructor. */
public final class CouponGoldBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public final ImageView imageCouponGold10Off;

  public final ImageView ivClose;

  public CouponGoldBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageCouponGold10Off, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.imageCouponGold10Off = imageCouponGold10Off;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
