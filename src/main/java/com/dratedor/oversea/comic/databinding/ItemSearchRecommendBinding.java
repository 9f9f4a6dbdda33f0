/*
 * Holds typed references to the RoundImageView and the rank, title and categories text views of a
 * LinearLayout row. inflate builds the row and calls bind, which also accepts a view inflated
 * elsewhere. bind checks iv_image, tv_rank, tv_title and tv_categories in that order, and the
 * first one missing ends the search and is named in the exception. A row lacking both tv_rank and
 * tv_title therefore reports only tv_rank.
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
import com.dratedor.oversea.comic.view.custom.RoundImageView;

/** View binding of layout item_search_recommend, in the pattern of the generated bindings. */
public final class ItemSearchRecommendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a RoundImageView, not just any ImageView, for bind to succeed.
   */
  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvCategories;

  private ItemSearchRecommendBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView ivImage, @NonNull TextView tvRank, @NonNull TextView tvTitle, @NonNull TextView tvCategories) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvRank = tvRank;
    this.tvTitle = tvTitle;
    this.tvCategories = tvCategories;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only for layout params keeps root as the row itself.
    View root = inflater.inflate(R.layout.item_search_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      // The lookup casts to the declared type, so a plain ImageView here throws
      // ClassCastException.
      RoundImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_categories;
      TextView tvCategories = ViewBindings.findChildViewById(rootView, id);
      if (tvCategories == null) {
        break missingId;
      }

      return new ItemSearchRecommendBinding((LinearLayout) rootView, ivImage, tvRank, tvTitle, tvCategories);
    }
    // id holds the last id tried, which is the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
