/*
 * Binds the layout item_rv_rank_top, a LinearLayout holding a RecyclerView under rv_top3, giving
 * callers typed access to that list. inflate creates the row and calls bind, which looks up
 * rv_top3 and throws with that id's name if it is missing.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** View binding of layout item_rv_rank_top, in the pattern of the generated bindings. */
public final class ItemRvRankTop3Binding implements ViewBinding {
  /**
   * Cast from the view given to bind; a root of another class makes bind fail with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTop3;

  private ItemRvRankTop3Binding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvTop3) {
    this.rootView = rootView;
    this.rvTop3 = rvTop3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvRankTop3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvRankTop3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates item_rv_rank_top with attachToRoot false so root stays the row, not the parent.
    View root = inflater.inflate(R.layout.item_rv_rank_top, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvRankTop3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_top3;
      RecyclerView rvTop3 = ViewBindings.findChildViewById(rootView, id);
      if (rvTop3 == null) {
        break missingId;
      }

      return new ItemRvRankTop3Binding((LinearLayout) rootView, rvTop3);
    }
    // Only one lookup precedes this, so the message always names rv_top3.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
