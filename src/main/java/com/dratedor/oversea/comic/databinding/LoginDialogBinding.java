/*
 * Unlike the bindings built through bind, this class performs no inflation or lookup, so whether
 * its fields are non-null rests on what callers pass; getRoot returns the root they supplied.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.layout.ShapeLinearLayout;

/** View binding of layout dratedor_pop_login. Its callers look the views up themselves and hand them to the constructor. */
public final class LoginDialogBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  public final ImageView ivLoginPrivacy;

  public final ShapeLinearLayout firstLoginLayout;

  public final ShapeLinearLayout secondLoginLayout;

  public final TextView tvPrivacy;

  public LoginDialogBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView ivLoginPrivacy, @NonNull ShapeLinearLayout firstLoginLayout, @NonNull ShapeLinearLayout secondLoginLayout, @NonNull TextView tvPrivacy) {
    this.rootView = rootView;
    this.ivLoginPrivacy = ivLoginPrivacy;
    this.firstLoginLayout = firstLoginLayout;
    this.secondLoginLayout = secondLoginLayout;
    this.tvPrivacy = tvPrivacy;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }
}
