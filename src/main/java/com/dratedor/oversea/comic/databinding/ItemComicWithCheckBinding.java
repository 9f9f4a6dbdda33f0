/*
 * Binds a collect item: a badge View, two ImageViews (cover_image and iv_cover) and a title
 * TextView, all under a LinearLayout root. The layout it inflates is item_collect, a name that
 * does not follow the class name. inflate creates the view and optionally attaches it, then bind
 * checks that all four children exist before building the binding.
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

/** View binding of layout item_collect, in the pattern of the generated bindings. */
public final class ItemComicWithCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View badge;

  /**
   * coverImage and ivCover come from two separate IDs, cover_image and iv_cover, and refer to
   * different views.
   */
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView title;

  private ItemComicWithCheckBinding(@NonNull LinearLayout rootView, @NonNull View badge, @NonNull ImageView coverImage, @NonNull ImageView ivCover, @NonNull TextView title) {
    this.rootView = rootView;
    this.badge = badge;
    this.coverImage = coverImage;
    this.ivCover = ivCover;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemComicWithCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComicWithCheckBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates item_collect. The parent supplies layout params only, since attaching is done
    // manually below.
    View root = inflater.inflate(R.layout.item_collect, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComicWithCheckBinding bind(@NonNull View rootView) {
    int id;
    // IDs are tried in the order badge, cover_image, iv_cover, title. The first one missing ends
    // the block, and only that one is reported.
    missingId: {
      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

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

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemComicWithCheckBinding((LinearLayout) rootView, badge, coverImage, ivCover, title);
    }
    // Looks up the resource name of the ID that failed, then throws with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
