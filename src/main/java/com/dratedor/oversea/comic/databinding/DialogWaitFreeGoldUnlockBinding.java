/*
 * Binds dialog_wait_free_gold_unlock to a LinearLayout root with a close image and five text
 * views. inflate builds the tree and hands it to bind, which looks up the six children in a fixed
 * order. It either returns a binding whose fields all hold found views or throws a
 * NullPointerException naming the first view it could not find.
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

/** View binding of layout dialog_wait_free_gold_unlock, in the pattern of the generated bindings. */
public final class DialogWaitFreeGoldUnlockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvGoVipPage;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvMyCoin;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnlockUseGold;

  private DialogWaitFreeGoldUnlockBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvGoVipPage, @NonNull TextView tvHint, @NonNull TextView tvMyCoin, @NonNull TextView tvTitle, @NonNull TextView tvUnlockUseGold) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvGoVipPage = tvGoVipPage;
    this.tvHint = tvHint;
    this.tvMyCoin = tvMyCoin;
    this.tvTitle = tvTitle;
    this.tvUnlockUseGold = tvUnlockUseGold;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogWaitFreeGoldUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogWaitFreeGoldUnlockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then calling addView keeps the returned view as the
    // layout root instead of the parent; the parent still supplies layout params and must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_wait_free_gold_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogWaitFreeGoldUnlockBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup and breaks out on null, so after the block id
    // names the first missing view; with iv_close present but tv_go_vip_page absent, the message
    // names tv_go_vip_page and the later four ids are never searched.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_go_vip_page;
      TextView tvGoVipPage = ViewBindings.findChildViewById(rootView, id);
      if (tvGoVipPage == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_my_coin;
      TextView tvMyCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvMyCoin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unlock_use_gold;
      TextView tvUnlockUseGold = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockUseGold == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast needs the root to be a LinearLayout.
      return new DialogWaitFreeGoldUnlockBinding((LinearLayout) rootView, ivClose, tvGoVipPage, tvHint, tvMyCoin, tvTitle, tvUnlockUseGold);
    }
    // getResourceName gives the package-qualified name of the stored id, which the exception
    // message ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
