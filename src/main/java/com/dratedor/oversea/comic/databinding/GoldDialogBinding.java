/*
 * Holds ready references to the seventeen views of the gold charge dialog, so callers reach them
 * as fields instead of repeating lookups. Nothing here inflates a layout or searches a view tree.
 * Whoever builds the dialog finds each view and passes it to the public constructor. getRoot then
 * hands back the top ConstraintLayout to be used as the dialog content.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.dratedor.oversea.comic.view.custom.HorizontalRecyclerView;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

/** View binding of layout dratedor_pop_charge_gold. Its callers look the views up themselves and hand them to the constructor. */
public final class GoldDialogBinding implements ViewBinding {
  /**
   * Unlike the root in the other bindings, this field is public, so callers can read it directly
   * as well as through getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  public final ShapeConstraintLayout contentLayout;

  /**
   * A ConstraintLayout Group shows or hides every view it references when its own visibility is
   * set, so one call on this field switches a whole section of the dialog. The same holds for
   * groupGoGoldPage and hintView.
   */
  public final Group groupAutoBuy;

  public final Group groupGoGoldPage;

  public final Group hintView;

  public final ImageView iconView;

  public final ImageView ivClose;

  public final HorizontalRecyclerView rvGoldPoyItemList;

  public final TextView firstTextView;

  public final ShapeTextView tvGoVip;

  public final TextView tvGoldTip;

  public final TextView thirdTextView;

  public final TextView fourthTextView;

  public final TextView tvValue;

  public final ShapeTextView tvPay;

  public final TextView tvTitle;

  public final ShapeTextView tvUnlockUseGold;

  public GoldDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeConstraintLayout contentLayout, @NonNull Group groupAutoBuy, @NonNull Group groupGoGoldPage, @NonNull Group hintView, @NonNull ImageView iconView, @NonNull ImageView ivClose, @NonNull HorizontalRecyclerView rvGoldPoyItemList, @NonNull TextView firstTextView, @NonNull ShapeTextView tvGoVip, @NonNull TextView tvGoldTip, @NonNull TextView thirdTextView, @NonNull TextView fourthTextView, @NonNull TextView tvValue, @NonNull ShapeTextView tvPay, @NonNull TextView tvTitle, @NonNull ShapeTextView tvUnlockUseGold) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.groupAutoBuy = groupAutoBuy;
    this.groupGoGoldPage = groupGoGoldPage;
    this.hintView = hintView;
    this.iconView = iconView;
    this.ivClose = ivClose;
    this.rvGoldPoyItemList = rvGoldPoyItemList;
    this.firstTextView = firstTextView;
    this.tvGoVip = tvGoVip;
    this.tvGoldTip = tvGoldTip;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.tvValue = tvValue;
    this.tvPay = tvPay;
    this.tvTitle = tvTitle;
    this.tvUnlockUseGold = tvUnlockUseGold;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object on every call, the one given to the constructor.
    return rootView;
  }
}
