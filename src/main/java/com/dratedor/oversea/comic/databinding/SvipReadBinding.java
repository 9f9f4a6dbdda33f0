/*
 * Binds the dialog_upgrade_svip_read view tree, offering inflate for a fresh tree and bind for one
 * already inflated. Both paths meet in bind, which looks up the close icon, the benefit list, the
 * pay text and the price text. It hands them to the private constructor only when all four exist.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** View binding of layout dialog_upgrade_svip_read, in the pattern of the generated bindings. */
public final class SvipReadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvUpgradeSvipBenefit;

  @NonNull
  public final TextView tvUpgradeSvipPay;

  @NonNull
  public final TextView tvUpgradeSvipReadDialogPrice;

  private SvipReadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull RecyclerView rvUpgradeSvipBenefit, @NonNull TextView tvUpgradeSvipPay, @NonNull TextView tvUpgradeSvipReadDialogPrice) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.rvUpgradeSvipBenefit = rvUpgradeSvipBenefit;
    this.tvUpgradeSvipPay = tvUpgradeSvipPay;
    this.tvUpgradeSvipReadDialogPrice = tvUpgradeSvipReadDialogPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SvipReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches through the inflater. When attachToParent is true the root is added
   * with addView, which needs a non-null parent.
   */
  @NonNull
  public static SvipReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_upgrade_svip_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SvipReadBinding bind(@NonNull View rootView) {
    // Set before each lookup so the code after the labeled block can report which id was not
    // found. The checks stop at the first missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_upgrade_svip_benefit;
      RecyclerView rvUpgradeSvipBenefit = ViewBindings.findChildViewById(rootView, id);
      if (rvUpgradeSvipBenefit == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_svip_pay;
      TextView tvUpgradeSvipPay = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeSvipPay == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_svip_read_dialog_price;
      TextView tvUpgradeSvipReadDialogPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeSvipReadDialogPrice == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind accepts only views whose root has that class.
      return new SvipReadBinding((LinearLayout) rootView, ivClose, rvUpgradeSvipBenefit, tvUpgradeSvipPay, tvUpgradeSvipReadDialogPrice);
    }
    // getResourceName turns the int id into the full resource name in package:type/entry form,
    // ending with an entry such as rv_upgrade_svip_benefit, and that name closes the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
