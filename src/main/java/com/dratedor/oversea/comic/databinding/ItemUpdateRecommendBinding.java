/*
 * Wraps the inflated item_update_recommend layout: a ConstraintLayout root holding the
 * RecyclerView with ID update_recommend_recycler_view. Callers go through inflate, which creates
 * and optionally attaches the view, then bind, which looks the list up and builds the binding;
 * bind can also be called directly on an already inflated view.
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

/** View binding of layout item_update_recommend, in the pattern of the generated bindings. */
public final class ItemUpdateRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView updateRecommendRecyclerView;

  private ItemUpdateRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView updateRecommendRecyclerView) {
    this.rootView = rootView;
    this.updateRecommendRecyclerView = updateRecommendRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from inflation, and the caller attaches it
    // however it chooses.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_update_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.update_recommend_recycler_view;
      // The lookup searches the root's descendants; if the ID is absent, the break reaches the
      // throw with id still set, and the message names update_recommend_recycler_view.
      RecyclerView updateRecommendRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (updateRecommendRecyclerView == null) {
        break missingId;
      }

      return new ItemUpdateRecommendBinding((ConstraintLayout) rootView, updateRecommendRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
