package com.dratedor.oversea.comic.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;

/** View binding of layout pay_result. Its callers look the views up themselves and hand them to the constructor. */
public final class PayResultBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  public final View ivClose;

  public final View ivIcon;

  public final View rvMaybeLike;

  public final View tvConfirm;

  public final View tvMessage;

  public final View tvRelatedTitle;

  /** Which of the merged callers built this binding; 0 for the full constructor. */
  public final int kind;

  public PayResultBinding(@NonNull ShapeConstraintLayout rootView, @NonNull View ivClose, @NonNull View ivIcon, @NonNull View rvMaybeLike, @NonNull View tvConfirm, @NonNull View tvMessage, @NonNull View tvRelatedTitle, int kind) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivIcon = ivIcon;
    this.rvMaybeLike = rvMaybeLike;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvRelatedTitle = tvRelatedTitle;
    this.kind = kind;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }
}
