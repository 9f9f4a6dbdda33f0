/*
 * Inflates or wraps the item_recommend_grid view tree and exposes its root LinearLayout plus three
 * child views as final fields. Both inflate overloads end in bind, which resolves every child by
 * id before the private constructor runs, so a binding either holds all three views or is never
 * created.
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

/** View binding of layout item_recommend_grid, in the pattern of the generated bindings. */
public final class RecommendItemBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView titleText;

  private RecommendItemBinding(@NonNull LinearLayout rootView, @NonNull TextView categoryText, @NonNull ImageView ivImage, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.categoryText = categoryText;
    this.ivImage = ivImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false, so parent only supplies layout
   * parameters. Attaching happens afterwards through addView, which requires parent to be non-null
   * whenever attachToParent is true.
   */
  @NonNull
  public static RecommendItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommend_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecommendItemBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was missing. Lookups
    // run in field order, so if iv_image and title_text are both absent the error names iv_image.
    int id;
    missingId: {
      id = R.id.category_text;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new RecommendItemBinding((LinearLayout) rootView, categoryText, ivImage, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
