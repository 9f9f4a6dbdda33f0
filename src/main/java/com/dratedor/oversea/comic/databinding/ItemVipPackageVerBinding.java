/*
 * Wraps the inflated item_vip_package_ver layout, whose root is a ShapeConstraintLayout, and
 * exposes its cl_root container, coupon image, original and current price text views, two
 * subtitles and a title. inflate creates the tree, optionally attaches it, and delegates to bind;
 * bind finds each of the seven children under the root in a fixed order and only then calls the
 * private constructor, so a returned binding has every field set. A missing child ends in a
 * NullPointerException naming its resource.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;
import com.hjq.shape.layout.ShapeConstraintLayout;

/** View binding of layout item_vip_package_ver, in the pattern of the generated bindings. */
public final class ItemVipPackageVerBinding implements ViewBinding {
  @NonNull
  private final ShapeConstraintLayout rootView;

  @NonNull
  public final ShapeConstraintLayout clRoot;

  @NonNull
  public final ImageView ivCoupon;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvSubTitleA;

  @NonNull
  public final TextView tvSubTitleB;

  @NonNull
  public final TextView tvTitle;

  private ItemVipPackageVerBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ShapeConstraintLayout clRoot, @NonNull ImageView ivCoupon, @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice, @NonNull TextView tvSubTitleA, @NonNull TextView tvSubTitleB, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivCoupon = ivCoupon;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPrice = tvPrice;
    this.tvSubTitleA = tvSubTitleA;
    this.tvSubTitleB = tvSubTitleB;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPackageVerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPackageVerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated ShapeConstraintLayout instead
    // of the parent; attaching, if requested, is the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_vip_package_ver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPackageVerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // findChildViewById searches only the root's children and their subtrees, so cl_root must be
      // a descendant; an ID carried by the root view itself would not be found and would lead to
      // the throw.
      id = R.id.cl_root;
      ShapeConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.iv_coupon;
      ImageView ivCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoupon == null) {
        break missingId;
      }

      id = R.id.tv_original_price;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ShapeConstraintLayout, so the layout's top element must be that class
      // or a subclass; otherwise this throws ClassCastException after all lookups succeed.
      return new ItemVipPackageVerBinding((ShapeConstraintLayout) rootView, clRoot, ivCoupon, tvOriginalPrice, tvPrice, tvSubTitleA, tvSubTitleB, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
