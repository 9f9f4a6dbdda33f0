/*
 * Inflates or wraps one cashier desk row and checks that its icon, name, check box and discount
 * views exist before exposing them as fields. Both inflate overloads build the view from
 * item_cashier_desk and then call bind. Every path through the class therefore ends in the same
 * lookup sequence, which either yields a complete binding or throws.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** View binding of layout item_cashier_desk, in the pattern of the generated bindings. */
public final class ItemCashierDeskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemCashierDesk;

  @NonNull
  public final TextView tvItemCashierDeskName;

  @NonNull
  public final CheckBox cbItemCashierDesk;

  @NonNull
  public final TextView tvItemCashierDeskDiscount;

  private ItemCashierDeskBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItemCashierDesk, @NonNull TextView tvItemCashierDeskName, @NonNull CheckBox cbItemCashierDesk, @NonNull TextView tvItemCashierDeskDiscount) {
    this.rootView = rootView;
    this.ivItemCashierDesk = ivItemCashierDesk;
    this.tvItemCashierDeskName = tvItemCashierDeskName;
    this.cbItemCashierDesk = cbItemCashierDesk;
    this.tvItemCashierDeskDiscount = tvItemCashierDeskDiscount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCashierDeskBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false. The row comes back unattached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCashierDeskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only supplies layout params, and
    // attaching happens in the next step when asked.
    View root = inflater.inflate(R.layout.item_cashier_desk, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCashierDeskBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it names the view that was missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path. Views are searched
    // in declaration order. For example, if both the name and the discount views are absent, the
    // icon lookup succeeds, the name lookup breaks, and only tv_item_cashier_desk_name is
    // reported.
    missingId: {
      id = R.id.iv_item_cashier_desk;
      ImageView ivItemCashierDesk = ViewBindings.findChildViewById(rootView, id);
      if (ivItemCashierDesk == null) {
        break missingId;
      }

      id = R.id.tv_item_cashier_desk_name;
      TextView tvItemCashierDeskName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCashierDeskName == null) {
        break missingId;
      }

      id = R.id.cb_item_cashier_desk;
      CheckBox cbItemCashierDesk = ViewBindings.findChildViewById(rootView, id);
      if (cbItemCashierDesk == null) {
        break missingId;
      }

      id = R.id.tv_item_cashier_desk_discount;
      TextView tvItemCashierDeskDiscount = ViewBindings.findChildViewById(rootView, id);
      if (tvItemCashierDeskDiscount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCashierDeskBinding((LinearLayout) rootView, ivItemCashierDesk, tvItemCashierDeskName, cbItemCashierDesk, tvItemCashierDeskDiscount);
    }
    // getResourceName turns the numeric ID left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
