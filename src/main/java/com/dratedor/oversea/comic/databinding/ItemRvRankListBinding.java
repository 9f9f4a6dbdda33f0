/*
 * Binds item_rv_rank_list, a LinearLayout whose only required child is the RecyclerView
 * rv_rank_list. inflate funnels into bind, which looks that child up and throws naming
 * rv_rank_list when it is absent. Nothing is configured on the list here; the binding only hands
 * it out.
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

/** View binding of layout item_rv_rank_list, in the pattern of the generated bindings. */
public final class ItemRvRankListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view held.
   */
  @NonNull
  public final RecyclerView rvRankList;

  private ItemRvRankListBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvRankList) {
    this.rootView = rootView;
    this.rvRankList = rvRankList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRvRankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRvRankListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so root is the row, even when a parent is given for layout
    // params.
    View root = inflater.inflate(R.layout.item_rv_rank_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRvRankListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_rank_list;
      // A view under this id that is not a RecyclerView makes this assignment throw
      // ClassCastException.
      RecyclerView rvRankList = ViewBindings.findChildViewById(rootView, id);
      if (rvRankList == null) {
        break missingId;
      }

      return new ItemRvRankListBinding((LinearLayout) rootView, rvRankList);
    }
    // Reached only when rv_rank_list was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
