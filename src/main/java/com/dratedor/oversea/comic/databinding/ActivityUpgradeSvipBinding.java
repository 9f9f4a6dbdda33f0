/*
 * Binds the activity_upgrade_svip layout to typed fields: a back button, a benefit list, a scroll
 * view, a terms text, a pay text and a top-bar view. The inflate overloads inflate the layout and
 * pass the result to bind. bind resolves each id in order and calls the private constructor only
 * once all six lookups have returned views. If any lookup comes back null, bind throws a
 * NullPointerException built from that id's resource name.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** View binding of layout activity_upgrade_svip, in the pattern of the generated bindings. */
public final class ActivityUpgradeSvipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvUpgradeSvipBenefit;

  @NonNull
  public final NestedScrollView svUpgradeSvip;

  @NonNull
  public final TextView tvUpgradeSvipBenefitDescTerms;

  @NonNull
  public final TextView tvUpgradeSvipPay;

  /**
   * A plain View, so any widget class with id view_top_bar passes bind.
   */
  @NonNull
  public final View viewTopBar;

  private ActivityUpgradeSvipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull RecyclerView rvUpgradeSvipBenefit, @NonNull NestedScrollView svUpgradeSvip, @NonNull TextView tvUpgradeSvipBenefitDescTerms, @NonNull TextView tvUpgradeSvipPay, @NonNull View viewTopBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvUpgradeSvipBenefit = rvUpgradeSvipBenefit;
    this.svUpgradeSvip = svUpgradeSvip;
    this.tvUpgradeSvipBenefitDescTerms = tvUpgradeSvipBenefitDescTerms;
    this.tvUpgradeSvipPay = tvUpgradeSvipPay;
    this.viewTopBar = viewTopBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeSvipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeSvipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching happens on the next line
    // when asked for, and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_upgrade_svip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeSvipBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so a break leaves the failing id in place. For
    // example, if tv_upgrade_svip_pay were missing, the first four lookups succeed, the error
    // names tv_upgrade_svip_pay, and view_top_bar is never checked.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_upgrade_svip_benefit;
      RecyclerView rvUpgradeSvipBenefit = ViewBindings.findChildViewById(rootView, id);
      if (rvUpgradeSvipBenefit == null) {
        break missingId;
      }

      id = R.id.sv_upgrade_svip;
      NestedScrollView svUpgradeSvip = ViewBindings.findChildViewById(rootView, id);
      if (svUpgradeSvip == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_svip_benefit_desc_terms;
      TextView tvUpgradeSvipBenefitDescTerms = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeSvipBenefitDescTerms == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_svip_pay;
      TextView tvUpgradeSvipPay = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeSvipPay == null) {
        break missingId;
      }

      id = R.id.view_top_bar;
      View viewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBar == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; a different root class fails with ClassCastException
      // after all child lookups have passed.
      return new ActivityUpgradeSvipBinding((ConstraintLayout) rootView, ivBack, rvUpgradeSvipBenefit, svUpgradeSvip, tvUpgradeSvipBenefitDescTerms, tvUpgradeSvipPay, viewTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
