/*
 * Binds a LinearLayout row made of a cover image, a title and a rank label, giving field access to
 * each. Both inflate overloads finish in bind, which finds iv_cover, title and rank in that order
 * and stops at the first absent id. A returned instance holds all three views.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** View binding of layout item_rank_vertical, in the pattern of the generated bindings. */
public final class ItemRankVerticalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  /**
   * Found through R.id.title, an id that other layouts in this package also use. The lookup is
   * limited to this root, so the same id elsewhere does not interfere.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView rank;

  private ItemRankVerticalBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull TextView title, @NonNull TextView rank) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.title = title;
    this.rank = rank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // The returned root is detached, so it must be added to a parent before it can be shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_rank_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankVerticalBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      return new ItemRankVerticalBinding((LinearLayout) rootView, ivCover, title, rank);
    }
    // Resources are read from the root view, so the name is resolved in the same context the
    // layout was inflated with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
