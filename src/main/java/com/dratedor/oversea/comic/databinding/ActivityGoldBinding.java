/*
 * Binds the gold screen's layout to typed fields so callers reach its views without their own
 * lookups. Both inflate overloads inflate activity_gold and pass the root to bind. bind searches
 * for each required child id in turn, binds the included title bar through LayoutTitleBarBinding,
 * and constructs the binding only after every lookup has returned a view. A lookup that returns
 * null stops the search and raises a NullPointerException carrying the resource name of that id,
 * so a layout edit that drops or renames one of these ids fails at bind time rather than at first
 * use.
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
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.drake.statelayout.StateLayout;
import com.dratedor.oversea.comic.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of layout activity_gold, in the pattern of the generated bindings. */
public final class ActivityGoldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, like vipView and viewTopBar, so bind accepts any widget class carrying
   * this id.
   */
  @NonNull
  public final View firstChargeView;

  /**
   * A nested binding built from the view found under include_title_bar, so the title bar's own
   * children are reached through this field.
   */
  @NonNull
  public final LayoutTitleBarBinding includeTitleBar;

  @NonNull
  public final ImageView ivContactService;

  @NonNull
  public final ImageView ivGoldGoVip;

  @NonNull
  public final ImageView ivGoldHelp;

  @NonNull
  public final ImageView ivGoldSpecialOffer;

  @NonNull
  public final SmartRefreshLayout refreshLayoutGold;

  @NonNull
  public final RecyclerView rvGoldPoyItemList;

  @NonNull
  public final NestedScrollView scrollViewGold;

  @NonNull
  public final StateLayout stateLayoutGold;

  @NonNull
  public final TextView tvGoldPay;

  @NonNull
  public final View viewTopBar;

  @NonNull
  public final View vipView;

  @NonNull
  public final TextView tvGoldBalance;

  @NonNull
  public final ContentLoadingProgressBar layoutLoading;

  /**
   * Parameter order matches the argument order in bind. The body assigns fields in a different
   * order, which has no effect because every final field is set once before the constructor
   * returns.
   */
  private ActivityGoldBinding(@NonNull ConstraintLayout rootView, @NonNull View firstChargeView, @NonNull LayoutTitleBarBinding includeTitleBar, @NonNull ImageView ivContactService, @NonNull ImageView ivGoldGoVip, @NonNull ImageView ivGoldHelp, @NonNull ImageView ivGoldSpecialOffer, @NonNull SmartRefreshLayout refreshLayoutGold, @NonNull RecyclerView rvGoldPoyItemList, @NonNull NestedScrollView scrollViewGold, @NonNull StateLayout stateLayoutGold, @NonNull TextView tvGoldPay, @NonNull View viewTopBar, @NonNull View vipView, @NonNull TextView tvGoldBalance, @NonNull ContentLoadingProgressBar layoutLoading) {
    this.rootView = rootView;
    this.firstChargeView = firstChargeView;
    this.includeTitleBar = includeTitleBar;
    this.ivContactService = ivContactService;
    this.ivGoldGoVip = ivGoldGoVip;
    this.ivGoldHelp = ivGoldHelp;
    this.ivGoldSpecialOffer = ivGoldSpecialOffer;
    this.refreshLayoutGold = refreshLayoutGold;
    this.rvGoldPoyItemList = rvGoldPoyItemList;
    this.scrollViewGold = scrollViewGold;
    this.stateLayoutGold = stateLayoutGold;
    this.tvGoldPay = tvGoldPay;
    this.viewTopBar = viewTopBar;
    this.tvGoldBalance = tvGoldBalance;
    this.layoutLoading = layoutLoading;
    this.vipView = vipView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoldBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added below only when asked; a true attachToParent with
    // a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoldBinding bind(@NonNull View rootView) {
    int id;
    // In this labeled block, each failed lookup breaks out with id still set to the id being
    // sought, and the code after the block turns it into the error message. Lookups run in the
    // order written, so when several ids are missing only the first in this order is reported.
    missingId: {
      id = R.id.first_charge_view;
      View firstChargeView = ViewBindings.findChildViewById(rootView, id);
      if (firstChargeView == null) {
        break missingId;
      }

      id = R.id.include_title_bar;
      View includeTitleBarView = ViewBindings.findChildViewById(rootView, id);
      if (includeTitleBarView == null) {
        break missingId;
      }
      // The nested bind runs on the included view found above, before the remaining lookups. Any
      // failure it raises therefore comes ahead of a missing iv_contact_service or a later id.
      LayoutTitleBarBinding includeTitleBar = LayoutTitleBarBinding.bind(includeTitleBarView);

      id = R.id.iv_contact_service;
      ImageView ivContactService = ViewBindings.findChildViewById(rootView, id);
      if (ivContactService == null) {
        break missingId;
      }

      id = R.id.iv_gold_go_vip;
      ImageView ivGoldGoVip = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldGoVip == null) {
        break missingId;
      }

      id = R.id.iv_gold_help;
      ImageView ivGoldHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldHelp == null) {
        break missingId;
      }

      id = R.id.iv_gold_special_offer;
      ImageView ivGoldSpecialOffer = ViewBindings.findChildViewById(rootView, id);
      if (ivGoldSpecialOffer == null) {
        break missingId;
      }

      id = R.id.refresh_layout_gold;
      // The local's declared type fixes the class the found view must have; a view with this id of
      // another class fails with ClassCastException at this assignment.
      SmartRefreshLayout refreshLayoutGold = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutGold == null) {
        break missingId;
      }

      id = R.id.rv_gold_poy_item_list;
      RecyclerView rvGoldPoyItemList = ViewBindings.findChildViewById(rootView, id);
      if (rvGoldPoyItemList == null) {
        break missingId;
      }

      id = R.id.scroll_view_gold;
      NestedScrollView scrollViewGold = ViewBindings.findChildViewById(rootView, id);
      if (scrollViewGold == null) {
        break missingId;
      }

      id = R.id.state_layout_gold;
      StateLayout stateLayoutGold = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutGold == null) {
        break missingId;
      }

      id = R.id.tv_gold_pay;
      TextView tvGoldPay = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldPay == null) {
        break missingId;
      }

      id = R.id.view_top_bar;
      View viewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBar == null) {
        break missingId;
      }

      id = R.id.vip_view;
      View vipView = ViewBindings.findChildViewById(rootView, id);
      if (vipView == null) {
        break missingId;
      }

      id = R.id.tv_gold_balance;
      TextView tvGoldBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldBalance == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      ContentLoadingProgressBar layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout. Every child lookup has already succeeded by
      // this point, so a wrong root class surfaces here as ClassCastException.
      return new ActivityGoldBinding((ConstraintLayout) rootView, firstChargeView, includeTitleBar, ivContactService, ivGoldGoVip, ivGoldHelp, ivGoldSpecialOffer, refreshLayoutGold, rvGoldPoyItemList, scrollViewGold, stateLayoutGold, tvGoldPay, viewTopBar, vipView, tvGoldBalance, layoutLoading);
    }
    // getResourceName turns the numeric id into its package-qualified name, so the message
    // identifies the missing view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
