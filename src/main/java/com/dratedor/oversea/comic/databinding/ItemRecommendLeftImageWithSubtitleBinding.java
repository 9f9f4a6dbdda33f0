/*
 * Collects typed references to a RoundImageView and two text views from a row whose root is a
 * LinearLayout. Callers either inflate the layout through one of the two inflate overloads or pass
 * an existing view to bind, and both paths run the same checks. bind resolves each child by id and
 * requires every one; the first absence aborts with an exception that names the id.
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

/** View binding of layout item_recommend_left_image_with_subtitle, in the pattern of the generated bindings. */
public final class ItemRecommendLeftImageWithSubtitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the custom RoundImageView, so the view carrying iv_image must be of that class or a
   * subclass.
   */
  @NonNull
  public final RoundImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  private ItemRecommendLeftImageWithSubtitleBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView ivImage, @NonNull TextView tvTitle, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendLeftImageWithSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendLeftImageWithSubtitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false keeps the returned view as the row while still
    // letting its layout params come from the parent.
    View root = inflater.inflate(R.layout.item_recommend_left_image_with_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendLeftImageWithSubtitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_image;
      // The generic lookup casts to the variable's type, so a plain ImageView under this id would
      // raise ClassCastException here rather than a missing-view error.
      RoundImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new ItemRecommendLeftImageWithSubtitleBinding((LinearLayout) rootView, ivImage, tvTitle, tvSubtitle);
    }
    // Reached only after a break; id then holds the first id not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
