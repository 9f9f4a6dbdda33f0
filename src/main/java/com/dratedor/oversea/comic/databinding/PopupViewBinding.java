package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;

/** View binding of layout dialog_bind_email. Its callers look the views up themselves and hand them to the constructor. */
public final class PopupViewBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  public final View inputView;

  public final View actionView;

  public final TextView labelView;

  /** Which of the merged callers built this binding; 0 for the full constructor. */
  public final int kind;

  public PopupViewBinding(@NonNull ShapeConstraintLayout rootView, @NonNull View inputView, @NonNull View actionView, @NonNull TextView labelView, int kind) {
    this.rootView = rootView;
    this.inputView = inputView;
    this.actionView = actionView;
    this.labelView = labelView;
    this.kind = kind;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }
}
