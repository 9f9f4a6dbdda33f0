package com.dratedor.oversea.comic.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;

/**
 * View binding of layout dialog_next_day_gold_tip. NextDayGoldTipDialog looks the views up itself
 * and hands the kept one to the constructor; kind is the number it passes (3).
 */
public final class LayoutBinding implements ViewBinding {
  public final int kind;

  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final View tvGoldTipConfirm;

  public LayoutBinding(int kind, @NonNull ShapeConstraintLayout rootView, @NonNull View tvGoldTipConfirm) {
    this.kind = kind;
    this.rootView = rootView;
    this.tvGoldTipConfirm = tvGoldTipConfirm;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }
}
