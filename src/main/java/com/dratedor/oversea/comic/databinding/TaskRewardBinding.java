/*
 * Binds the dialog_task_reward view tree, which must hold two TextViews, the confirm text and the
 * reward text. inflate creates the tree and passes it to bind, which looks both up and builds the
 * binding or throws.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** View binding of layout dialog_task_reward, in the pattern of the generated bindings. */
public final class TaskRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTaskRewardConfirm;

  @NonNull
  public final TextView tvTaskRewardText;

  private TaskRewardBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTaskRewardConfirm, @NonNull TextView tvTaskRewardText) {
    this.rootView = rootView;
    this.tvTaskRewardConfirm = tvTaskRewardConfirm;
    this.tvTaskRewardText = tvTaskRewardText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only supplies layout parameters to the inflater. The root is attached through addView
   * afterwards, only when attachToParent is true, and in that case parent must not be null.
   */
  @NonNull
  public static TaskRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_task_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskRewardBinding bind(@NonNull View rootView) {
    // Lookups run confirm first, then text. A layout missing only tv_task_reward_text gets past
    // the first check and leaves id at that second id when the block is broken.
    int id;
    missingId: {
      id = R.id.tv_task_reward_confirm;
      TextView tvTaskRewardConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskRewardConfirm == null) {
        break missingId;
      }

      id = R.id.tv_task_reward_text;
      TextView tvTaskRewardText = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskRewardText == null) {
        break missingId;
      }

      return new TaskRewardBinding((LinearLayout) rootView, tvTaskRewardConfirm, tvTaskRewardText);
    }
    // Reached only through a break, never after the return inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
