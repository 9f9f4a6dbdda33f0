/*
 * Wraps a home section that contains one RecyclerView under a ConstraintLayout root. inflate
 * builds item_home_section_grid and calls bind. bind fetches the list by R.id.rv_list and stores
 * it in the field recyclerView, so the field name and the ID name differ.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** View binding of layout item_home_section_grid, in the pattern of the generated bindings. */
public final class ItemHomeButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the view with ID rv_list, not from an ID named after this field.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private ItemHomeButtonBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false. The caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching is done in the next step and needs a
    // non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.item_home_section_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // rv_list is the only required child. Its absence makes the error message name rv_list.
      id = R.id.rv_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemHomeButtonBinding((ConstraintLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
