/*
 * Wraps the inflated item_vip_package layout, a LinearLayout root holding the layout_package
 * ShapeConstraintLayout, a title, three subtitle text views, a price text view and the iv_coupon
 * image. inflate builds the tree and hands its root to bind; bind resolves the seven children in a
 * fixed order, stopping at the first missing one, and constructs the binding only when all are
 * present. The constructor is private, so bind is the only way in, and every public field of a
 * returned binding is non-null.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

/** View binding of layout item_vip_package, in the pattern of the generated bindings. */
public final class ItemVipPackageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeConstraintLayout layoutPackage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubTitleA;

  @NonNull
  public final TextView tvSubTitleB;

  @NonNull
  public final TextView tvSubTitleC;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final ImageView ivCoupon;

  private ItemVipPackageBinding(@NonNull LinearLayout rootView, @NonNull ShapeConstraintLayout layoutPackage, @NonNull TextView tvTitle, @NonNull TextView tvSubTitleA, @NonNull TextView tvSubTitleB, @NonNull TextView tvSubTitleC, @NonNull TextView tvPrice, @NonNull ImageView ivCoupon) {
    this.rootView = rootView;
    this.layoutPackage = layoutPackage;
    this.tvTitle = tvTitle;
    this.tvSubTitleA = tvSubTitleA;
    this.tvSubTitleB = tvSubTitleB;
    this.tvSubTitleC = tvSubTitleC;
    this.tvPrice = tvPrice;
    this.ivCoupon = ivCoupon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPackageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPackageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false yields parent-derived layout params and returns the
    // new root itself; the addView below then attaches it, and throws if attachToParent is true
    // but parent is null.
    View root = inflater.inflate(R.layout.item_vip_package, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPackageBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before its lookup; if tv_sub_title_b and tv_price are both absent, the
    // block is left at tv_sub_title_b and only that name appears in the message, so once it is
    // restored the next bind reports tv_price.
    missingId: {
      id = R.id.layout_package;
      ShapeConstraintLayout layoutPackage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPackage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_a;
      TextView tvSubTitleA = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleA == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_b;
      TextView tvSubTitleB = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleB == null) {
        break missingId;
      }

      id = R.id.tv_sub_title_c;
      TextView tvSubTitleC = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitleC == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.iv_coupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      // Argument order here must match the constructor's parameter order, since several
      // neighbouring parameters share the TextView type and a swap would still compile.
      return new ItemVipPackageBinding((LinearLayout) rootView, layoutPackage, tvTitle, tvSubTitleA, tvSubTitleB, tvSubTitleC, tvPrice, ivCoupon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
