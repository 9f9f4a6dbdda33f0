/*
 * Wraps the ConstraintLayout from item_right_see_more_tips2, giving typed access to an arrow image
 * and a tips text. inflate creates and optionally attaches the row, then relies on bind. bind
 * checks iv_arrow before tv_tips and either returns the binding or throws for the first one
 * missing.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** View binding of layout item_right_see_more_tips2, in the pattern of the generated bindings. */
public final class ItemRightSeeMoreTips2Binding implements ViewBinding {
  /**
   * Holds the view bind was called with, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvTips;

  private ItemRightSeeMoreTips2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRightSeeMoreTips2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRightSeeMoreTips2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the flag check below.
    View root = inflater.inflate(R.layout.item_right_see_more_tips2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRightSeeMoreTips2Binding bind(@NonNull View rootView) {
    int id;
    // If iv_arrow is missing the block is left at once and tv_tips is never looked up, so only the
    // first missing id is reported.
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ItemRightSeeMoreTips2Binding((ConstraintLayout) rootView, ivArrow, tvTips);
    }
    // id still holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
