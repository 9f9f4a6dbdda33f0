package com.dratedor.oversea.comic.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;

/** View binding of layout common_dialog_checkin_success. Its callers look the views up themselves and hand them to the constructor. */
public final class CheckInSuccessBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  public final View tvCheckInConfirm;

  public final View tvSignDays;

  /** Which of the merged callers built this binding; 0 for the full constructor. */
  public final int kind;

  public CheckInSuccessBinding(@NonNull ShapeConstraintLayout rootView, @NonNull View tvCheckInConfirm, @NonNull View tvSignDays, int kind) {
    this.rootView = rootView;
    this.tvCheckInConfirm = tvCheckInConfirm;
    this.tvSignDays = tvSignDays;
    this.kind = kind;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }
}
