/*
 * Binds the dialog_virtual_coupon view tree, a LinearLayout root with a close ImageView and a
 * background view. inflate produces the tree and bind looks both children up, returning a binding
 * only when each is found.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** View binding of layout dialog_virtual_coupon, in the pattern of the generated bindings. */
public final class VirtualCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Typed as plain View, so any view class under v_bg_virtual_coupon_dialog is accepted, unlike
   * ivClose, which must be an ImageView.
   */
  @NonNull
  public final View vBgVirtualCouponDialog;

  private VirtualCouponBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull View vBgVirtualCouponDialog) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.vBgVirtualCouponDialog = vBgVirtualCouponDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VirtualCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaches through addView after inflation rather than through the inflater, so attachToParent
   * true requires a non-null parent.
   */
  @NonNull
  public static VirtualCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_virtual_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VirtualCouponBinding bind(@NonNull View rootView) {
    // Holds iv_close, then v_bg_virtual_coupon_dialog. Whichever lookup first returns null leaves
    // its id here for the message.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.v_bg_virtual_coupon_dialog;
      View vBgVirtualCouponDialog = ViewBindings.findChildViewById(rootView, id);
      if (vBgVirtualCouponDialog == null) {
        break missingId;
      }

      return new VirtualCouponBinding((LinearLayout) rootView, ivClose, vBgVirtualCouponDialog);
    }
    // Runs only after a break. getResourceName converts the id into its full resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
