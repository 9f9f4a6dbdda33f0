/*
 * Wraps the inflated item_task_sign layout, exposing its rv_task_sign list and the tv_score and
 * tv_sign_days text views. inflate builds the tree, optionally attaches it to a parent, and hands
 * the root to bind; bind resolves the three children in a fixed order and constructs the binding
 * only when every one is found.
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

/** View binding of layout item_task_sign, in the pattern of the generated bindings. */
public final class ItemTaskSignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvTaskSign;

  @NonNull
  public final TextView tvScore;

  @NonNull
  public final TextView tvSignDays;

  private ItemTaskSignBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvTaskSign, @NonNull TextView tvScore, @NonNull TextView tvSignDays) {
    this.rootView = rootView;
    this.rvTaskSign = rvTaskSign;
    this.tvScore = tvScore;
    this.tvSignDays = tvSignDays;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskSignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskSignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so inflation can produce matching layout params, while attachToRoot
    // stays false and attaching is done by addView below; attachToParent true with a null parent
    // throws there.
    View root = inflater.inflate(R.layout.item_task_sign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskSignBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each one first stores its ID, so if tv_score is absent the
    // block is left with id equal to R.id.tv_score and that name is reported, even when
    // tv_sign_days is missing too.
    missingId: {
      id = R.id.rv_task_sign;
      RecyclerView rvTaskSign = ViewBindings.findChildViewById(rootView, id);
      if (rvTaskSign == null) {
        break missingId;
      }

      id = R.id.tv_score;
      TextView tvScore = ViewBindings.findChildViewById(rootView, id);
      if (tvScore == null) {
        break missingId;
      }

      id = R.id.tv_sign_days;
      TextView tvSignDays = ViewBindings.findChildViewById(rootView, id);
      if (tvSignDays == null) {
        break missingId;
      }

      return new ItemTaskSignBinding((ConstraintLayout) rootView, rvTaskSign, tvScore, tvSignDays);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
