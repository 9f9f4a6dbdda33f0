/*
 * Wraps the inflated item_task_sign_child layout and its three children: the iv_icon image, the
 * layout_bg ShapeConstraintLayout and the tv_gold text view. inflate creates the view tree and
 * delegates to bind, which must find every child under the root before a binding is built; the
 * first absent one, in lookup order, is named in a NullPointerException.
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
import com.hjq.shape.layout.ShapeConstraintLayout;

/** View binding of layout item_task_sign_child, in the pattern of the generated bindings. */
public final class ItemTaskSignChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ShapeConstraintLayout layoutBg;

  @NonNull
  public final TextView tvGold;

  private ItemTaskSignChildBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull ShapeConstraintLayout layoutBg, @NonNull TextView tvGold) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutBg = layoutBg;
    this.tvGold = tvGold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskSignChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskSignChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params; attachment, when requested, happens through
    // addView, so bind always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_task_sign_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskSignChildBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.layout_bg;
      // findChildViewById is generic, so the result is cast to ShapeConstraintLayout on
      // assignment; a view of another class under layout_bg throws ClassCastException here.
      ShapeConstraintLayout layoutBg = ViewBindings.findChildViewById(rootView, id);
      if (layoutBg == null) {
        break missingId;
      }

      id = R.id.tv_gold;
      TextView tvGold = ViewBindings.findChildViewById(rootView, id);
      if (tvGold == null) {
        break missingId;
      }

      // The root itself is cast, so item_task_sign_child must have a ConstraintLayout or a
      // subclass as its top element.
      return new ItemTaskSignChildBinding((ConstraintLayout) rootView, ivIcon, layoutBg, tvGold);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
