/*
 * Binds the ConstraintLayout of item_task_list, exposing a RecyclerView and a title text view.
 * Either inflate overload inflates the layout and passes the row to bind. bind requires
 * rv_task_list and then tv_title, and throws naming the first one it cannot find. Nothing is set
 * on the list here.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** View binding of layout item_task_list, in the pattern of the generated bindings. */
public final class ItemTaskListBinding implements ViewBinding {
  /**
   * getRoot returns this; bind casts the incoming view, so the root must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTaskList;

  @NonNull
  public final TextView tvTitle;

  private ItemTaskListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvTaskList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvTaskList = rvTaskList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps root as the inflated row.
    View root = inflater.inflate(R.layout.item_task_list, parent, false);
    // The flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskListBinding bind(@NonNull View rootView) {
    int id;
    // rv_task_list is searched first, so when both views are missing the message names
    // rv_task_list.
    missingId: {
      id = R.id.rv_task_list;
      RecyclerView rvTaskList = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemTaskListBinding((ConstraintLayout) rootView, rvTaskList, tvTitle);
    }
    // Reached only via a break from the block above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
