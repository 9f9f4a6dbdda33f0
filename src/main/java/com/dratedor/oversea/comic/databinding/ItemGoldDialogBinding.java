/*
 * Binds one purchase option card of the gold dialog. The card is a ShapeConstraintLayout holding
 * two LinearLayouts (content and more), three ImageViews and six TextViews, all under a
 * LinearLayout root. inflate builds item_gold_dialog and calls bind. bind looks up the twelve
 * children in a fixed order and stops at the first one missing. The constructor is private, so
 * bind is the only way to obtain an instance.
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
import com.hjq.shape.layout.ShapeConstraintLayout;

/** View binding of layout item_gold_dialog, in the pattern of the generated bindings. */
public final class ItemGoldDialogBinding implements ViewBinding {
  /**
   * This root is kept private and exposed through getRoot. It is a different view from
   * itemGoldLayout, the card found as a child under it.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The field is typed as ShapeConstraintLayout. If the view with this ID in the layout is changed
   * to another class, bind fails with ClassCastException instead of a missing-view error.
   */
  @NonNull
  public final ShapeConstraintLayout itemGoldLayout;

  @NonNull
  public final LinearLayout itemGoldLayoutContent;

  @NonNull
  public final ImageView itemGoldIvIcon;

  @NonNull
  public final TextView itemGoldTvTitle;

  @NonNull
  public final TextView itemGoldTvPrice;

  @NonNull
  public final TextView itemGoldTvStrikethrough;

  /**
   * The send-coin image and the send-coin text are separate lookups, so either one can be the view
   * reported missing.
   */
  @NonNull
  public final ImageView itemGoldIvSendCoin;

  @NonNull
  public final TextView itemGoldTvSendCoin;

  @NonNull
  public final TextView itemGoldTvCornerMark;

  @NonNull
  public final TextView itemGoldTvDesc;

  @NonNull
  public final ImageView itemGoldCoupon;

  /**
   * The last child checked. A layout missing only this view still fails bind after eleven
   * successful lookups.
   */
  @NonNull
  public final LinearLayout itemGoldLayoutMore;

  private ItemGoldDialogBinding(@NonNull LinearLayout rootView, @NonNull ShapeConstraintLayout itemGoldLayout, @NonNull LinearLayout itemGoldLayoutContent, @NonNull ImageView itemGoldIvIcon, @NonNull TextView itemGoldTvTitle, @NonNull TextView itemGoldTvPrice, @NonNull TextView itemGoldTvStrikethrough, @NonNull ImageView itemGoldIvSendCoin, @NonNull TextView itemGoldTvSendCoin, @NonNull TextView itemGoldTvCornerMark, @NonNull TextView itemGoldTvDesc, @NonNull ImageView itemGoldCoupon, @NonNull LinearLayout itemGoldLayoutMore) {
    this.rootView = rootView;
    this.itemGoldLayout = itemGoldLayout;
    this.itemGoldLayoutContent = itemGoldLayoutContent;
    this.itemGoldIvIcon = itemGoldIvIcon;
    this.itemGoldTvTitle = itemGoldTvTitle;
    this.itemGoldTvPrice = itemGoldTvPrice;
    this.itemGoldTvStrikethrough = itemGoldTvStrikethrough;
    this.itemGoldIvSendCoin = itemGoldIvSendCoin;
    this.itemGoldTvSendCoin = itemGoldTvSendCoin;
    this.itemGoldTvCornerMark = itemGoldTvCornerMark;
    this.itemGoldTvDesc = itemGoldTvDesc;
    this.itemGoldCoupon = itemGoldCoupon;
    this.itemGoldLayoutMore = itemGoldLayoutMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoldDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the card is returned detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGoldDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses the parent only to build layout params. Whether
    // to attach is decided just below.
    View root = inflater.inflate(R.layout.item_gold_dialog, parent, false);
    if (attachToParent) {
      // Only runs when attachToParent is true. parent must then be non-null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoldDialogBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so once the block is left it identifies the missing
    // child.
    int id;
    // Each step sets id, searches, and breaks on null. For example, if item_gold_tv_corner_mark is
    // absent, the first eight lookups succeed, id becomes R.id.item_gold_tv_corner_mark, and the
    // exception message ends with that resource name.
    missingId: {
      id = R.id.item_gold_layout;
      // The result is cast to the declared type on assignment. A view of another type under this
      // ID throws ClassCastException here instead of taking the missing-view path.
      ShapeConstraintLayout itemGoldLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemGoldLayout == null) {
        break missingId;
      }

      id = R.id.item_gold_layout_content;
      LinearLayout itemGoldLayoutContent = ViewBindings.findChildViewById(rootView, id);
      if (itemGoldLayoutContent == null) {
        break missingId;
      }

      id = R.id.item_gold_iv_icon;
      ImageView itemGoldIvIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemGoldIvIcon == null) {
        break missingId;
      }

      id = R.id.item_gold_tv_title;
      TextView itemGoldTvTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemGoldTvTitle == null) {
        break missingId;
      }

      id = R.id.item_gold_tv_price;
      TextView itemGoldTvPrice = ViewBindings.findChildViewById(rootView, id);
      if (itemGoldTvPrice == null) {
        break missingId;
      }

      id = R.id.item_gold_tv_strikethrough;
      TextView itemGoldTvStrikethrough = ViewBindings.findChildViewById(rootView, id);
      if (itemGoldTvStrikethrough == null) {
        break missingId;
      }

      id = R.id.item_gold_iv_send_coin;
      ImageView itemGoldIvSendCoin = ViewBindings.findChildViewById(rootView, id);
      if (itemGoldIvSendCoin == null) {
        break missingId;
      }

      id = R.id.item_gold_tv_send_coin;
      TextView itemGoldTvSendCoin = ViewBindings.findChildViewById(rootView, id);
      if (itemGoldTvSendCoin == null) {
        break missingId;
      }

      id = R.id.item_gold_tv_corner_mark;
      TextView itemGoldTvCornerMark = ViewBindings.findChildViewById(rootView, id);
      if (itemGoldTvCornerMark == null) {
        break missingId;
      }

      id = R.id.item_gold_tv_desc;
      TextView itemGoldTvDesc = ViewBindings.findChildViewById(rootView, id);
      if (itemGoldTvDesc == null) {
        break missingId;
      }

      id = R.id.item_gold_coupon;
      ImageView itemGoldCoupon = ViewBindings.findChildViewById(rootView, id);
      if (itemGoldCoupon == null) {
        break missingId;
      }

      id = R.id.item_gold_layout_more;
      LinearLayout itemGoldLayoutMore = ViewBindings.findChildViewById(rootView, id);
      if (itemGoldLayoutMore == null) {
        break missingId;
      }

      // Arguments follow constructor order, which matches the lookup order. Swapping two arguments
      // of the same type, such as two TextViews, would still compile but would put views in the
      // wrong fields.
      return new ItemGoldDialogBinding((LinearLayout) rootView, itemGoldLayout, itemGoldLayoutContent, itemGoldIvIcon, itemGoldTvTitle, itemGoldTvPrice, itemGoldTvStrikethrough, itemGoldIvSendCoin, itemGoldTvSendCoin, itemGoldTvCornerMark, itemGoldTvDesc, itemGoldCoupon, itemGoldLayoutMore);
    }
    // Reached only through a break. The ID left in id is turned into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
