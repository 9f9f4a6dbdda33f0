/*
 * Holds the root, close image, background image and pay text of the first-recharge gold popup. No
 * lookup happens here, so the fields are exactly the references callers pass.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/** View binding of layout dratedor_pop_gold_first_recharge. Its callers look the views up themselves and hand them to the constructor. */
public final class FirstChargeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public final ImageView ivClose;

  public final ImageView ivGoldNewUserBg;

  public final TextView tvGoldNewUserPay;

  public FirstChargeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivGoldNewUserBg, @NonNull TextView tvGoldNewUserPay) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGoldNewUserBg = ivGoldNewUserBg;
    this.tvGoldNewUserPay = tvGoldNewUserPay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
