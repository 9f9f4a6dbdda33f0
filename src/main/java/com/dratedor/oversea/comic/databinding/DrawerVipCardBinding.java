/*
 * Binds drawer_vip_card to its ConstraintLayout root, a round icon and a title. DrawerMineBinding
 * calls bind on the card view it finds, and inflate serves callers that build the card themselves.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;
import com.dratedor.oversea.comic.view.custom.RoundImageView;

/** View binding of layout drawer_vip_card, in the pattern of the generated bindings. */
public final class DrawerVipCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView vipIcon;

  @NonNull
  public final TextView vipTitle;

  private DrawerVipCardBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView vipIcon, @NonNull TextView vipTitle) {
    this.rootView = rootView;
    this.vipIcon = vipIcon;
    this.vipTitle = vipTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerVipCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerVipCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added afterwards so the result is the card root, not the
    // parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.drawer_vip_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerVipCardBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order vip_icon then vip_title, with id set before each, so a card missing
    // both reports only vip_icon.
    missingId: {
      id = R.id.vip_icon;
      RoundImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vip_title;
      TextView vipTitle = ViewBindings.findChildViewById(rootView, id);
      if (vipTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a root of any other type throws
      // ClassCastException here.
      return new DrawerVipCardBinding((ConstraintLayout) rootView, vipIcon, vipTitle);
    }
    // getResourceName turns the stored id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
