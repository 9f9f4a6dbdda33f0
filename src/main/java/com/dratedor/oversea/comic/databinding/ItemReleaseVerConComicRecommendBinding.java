/*
 * Binds the layout item_release_ver_con_comic_recommend, a ConstraintLayout with a cover image and
 * a title, to two public fields. Either inflate overload inflates the layout and delegates to
 * bind, and bind may also be called directly on a view inflated elsewhere. bind requires iv_cover
 * first and tv_title second, and throws, naming the first id not found, if either is absent.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** View binding of layout item_release_ver_con_comic_recommend, in the pattern of the generated bindings. */
public final class ItemReleaseVerConComicRecommendBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under iv_cover rather than iv_image.
   */
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvTitle;

  private ItemReleaseVerConComicRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReleaseVerConComicRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReleaseVerConComicRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_release_ver_con_comic_recommend, parent, false);
    if (attachToParent) {
      // Attached by hand after inflating so the return value stays the row; parent must not be
      // null here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReleaseVerConComicRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemReleaseVerConComicRecommendBinding((ConstraintLayout) rootView, ivCover, tvTitle);
    }
    // The resource name turns the int id into a readable form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
