/*
 * Holds the root, the gold number text and the confirm button of the next-day gold dialog; callers
 * find the views and pass them in, and getRoot returns the root they gave.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

/** View binding of layout dialog_next_day_gold_get. Its callers look the views up themselves and hand them to the constructor. */
public final class DialogNextDayGoldGetBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  public final TextView tvGoldGetNumber;

  public final ShapeTextView tvGoldGetConfirm;

  /**
   * No lookup or null check happens here, so the fields are exactly the references passed in.
   */
  public DialogNextDayGoldGetBinding(@NonNull ShapeConstraintLayout rootView, @NonNull TextView tvGoldGetNumber, @NonNull ShapeTextView tvGoldGetConfirm) {
    this.rootView = rootView;
    this.tvGoldGetNumber = tvGoldGetNumber;
    this.tvGoldGetConfirm = tvGoldGetConfirm;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }
}
