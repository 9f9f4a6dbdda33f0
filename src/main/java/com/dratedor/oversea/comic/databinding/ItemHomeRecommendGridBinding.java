/*
 * Caches the container view, the list and the heading of a ConstraintLayout-rooted section so the
 * screen can fill them directly. Every instance is created through bind, which checks the three
 * children in the order container, rv_list, title. If one is missing, bind fails at once with that
 * view's resource name. The references are final and set once in the private constructor.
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

/** View binding of layout item_home_section_one, in the pattern of the generated bindings. */
public final class ItemHomeRecommendGridBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get the generic View API unless they cast.
   */
  @NonNull
  public final View container;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private ItemHomeRecommendGridBinding(@NonNull ConstraintLayout rootView, @NonNull View container, @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRecommendGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached view; the caller must add getRoot() to a hierarchy later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRecommendGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_section_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRecommendGridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ItemHomeRecommendGridBinding((ConstraintLayout) rootView, container, recyclerView, title);
    }
    // getResourceName turns the numeric id into its package:type/entry form, which is easier to
    // trace in a crash log than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
