/*
 * Binds the ConstraintLayout of item_task_list_child to five views: a gold image, a
 * NodeProgressBar, a coin text, a ShapeTextView status and a task title. inflate creates the row
 * and calls bind, which looks the five up in a fixed order and builds the binding only when all
 * exist. The first missing view ends the search and is named in a NullPointerException. If a view
 * exists but is of the wrong class, the typed assignment throws ClassCastException instead.
 * Instances hold only these references and the root.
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
import com.dratedor.oversea.comic.view.custom.NodeProgressBar;
import com.hjq.shape.view.ShapeTextView;

/** View binding of layout item_task_list_child, in the pattern of the generated bindings. */
public final class ItemTaskListChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTaskItemGold;

  /**
   * Declared as the custom NodeProgressBar, so the view under node_progress must be of that class.
   */
  @NonNull
  public final NodeProgressBar nodeProgress;

  @NonNull
  public final TextView tvCoin;

  /**
   * Declared as ShapeTextView rather than TextView; bind requires that class under tv_status.
   */
  @NonNull
  public final ShapeTextView tvStatus;

  @NonNull
  public final TextView tvTaskTitle;

  private ItemTaskListChildBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTaskItemGold, @NonNull NodeProgressBar nodeProgress, @NonNull TextView tvCoin, @NonNull ShapeTextView tvStatus, @NonNull TextView tvTaskTitle) {
    this.rootView = rootView;
    this.ivTaskItemGold = ivTaskItemGold;
    this.nodeProgress = nodeProgress;
    this.tvCoin = tvCoin;
    this.tvStatus = tvStatus;
    this.tvTaskTitle = tvTaskTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskListChildBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: no parent-derived layout params and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskListChildBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params while attachToRoot stays false, so root is the row.
    View root = inflater.inflate(R.layout.item_task_list_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskListChildBinding bind(@NonNull View rootView) {
    int id;
    // Order matters for the message: a row missing both tv_coin and tv_task_title reports tv_coin,
    // the earlier lookup.
    missingId: {
      id = R.id.iv_task_item_gold;
      ImageView ivTaskItemGold = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskItemGold == null) {
        break missingId;
      }

      id = R.id.node_progress;
      NodeProgressBar nodeProgress = ViewBindings.findChildViewById(rootView, id);
      if (nodeProgress == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tv_status;
      ShapeTextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_task_title;
      TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskTitle == null) {
        break missingId;
      }

      return new ItemTaskListChildBinding((ConstraintLayout) rootView, ivTaskItemGold, nodeProgress, tvCoin, tvStatus, tvTaskTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // id is the last id written, which is the missing one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
