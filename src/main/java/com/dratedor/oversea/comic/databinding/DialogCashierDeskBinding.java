package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.view.ShapeTextView;

/** View binding of layout dialog_cashier_desk. Its callers look the views up themselves and hand them to the constructor. */
public final class DialogCashierDeskBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public final Group groupCashier;

  public final Group groupSeeMoreMethod;

  public final ImageView ivCloseCashierDesk;

  public final RecyclerView rvCashierDesk;

  public final TextView tvNoPayMethodFeedback;

  public final ShapeTextView tvPay;

  public final TextView secondTextView;

  public final TextView thirdTextView;

  public final TextView tvTitle;

  /** The chosen method's price, its currency and its struck-through original price (the cashier list's check block fills them). */
  public final TextView tvPrice;

  public final TextView tvCurrency;

  public final TextView tvTotal;

  public DialogCashierDeskBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupCashier, @NonNull Group groupSeeMoreMethod, @NonNull ImageView ivCloseCashierDesk, @NonNull RecyclerView rvCashierDesk, @NonNull TextView tvNoPayMethodFeedback, @NonNull ShapeTextView tvPay, @NonNull TextView secondTextView, @NonNull TextView thirdTextView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupCashier = groupCashier;
    this.groupSeeMoreMethod = groupSeeMoreMethod;
    this.ivCloseCashierDesk = ivCloseCashierDesk;
    this.rvCashierDesk = rvCashierDesk;
    this.tvNoPayMethodFeedback = tvNoPayMethodFeedback;
    this.tvPay = tvPay;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.tvTitle = tvTitle;
    this.tvPrice = secondTextView;
    this.tvCurrency = thirdTextView;
    // The dialog checks that this view exists but does not hand it in.
    this.tvTotal = rootView.findViewById(com.dratedor.oversea.comic.R.id.cashier_desk_dialog_view_5);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
