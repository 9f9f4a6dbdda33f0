/*
 * Wraps the inflated item_task_refresh_hint layout, whose root must be a ConstraintLayout, so
 * callers get it typed through getRoot. Both inflate overloads lead into bind, which only casts
 * the root, because this layout exposes no child views by ID.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** View binding of layout item_task_refresh_hint, in the pattern of the generated bindings. */
public final class ItemTaskRefreshHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ItemTaskRefreshHintBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskRefreshHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskRefreshHintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attachToRoot false lets the parent supply layout params while
    // leaving attachment to the next step; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.item_task_refresh_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskRefreshHintBinding bind(@NonNull View rootView) {
    return new ItemTaskRefreshHintBinding((ConstraintLayout) rootView);
  }
}
