/*
 * Binds a LinearLayout row that has an image, a marker view, a chapter label and a name label, so
 * each row can be filled through fields. inflate creates the row, and bind finds iv_image,
 * new_tag, tv_chapter and tv_name in that order. The instance is built only if all four exist;
 * otherwise bind throws with the resource name of the first missing id.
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

/** View binding of layout item_hot_update, in the pattern of the generated bindings. */
public final class ItemHotUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  /**
   * Held as a View rather than a concrete widget, so only View methods, such as changing
   * visibility, are available without a cast.
   */
  @NonNull
  public final View newTag;

  @NonNull
  public final TextView tvChapter;

  @NonNull
  public final TextView tvName;

  private ItemHotUpdateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull View newTag, @NonNull TextView tvChapter, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.newTag = newTag;
    this.tvChapter = tvChapter;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets a list pass its own parent and add the
    // row itself later.
    View root = inflater.inflate(R.layout.item_hot_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotUpdateBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so at the throw it holds the id of the search that
    // failed.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.new_tag;
      View newTag = ViewBindings.findChildViewById(rootView, id);
      if (newTag == null) {
        break missingId;
      }

      id = R.id.tv_chapter;
      TextView tvChapter = ViewBindings.findChildViewById(rootView, id);
      if (tvChapter == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemHotUpdateBinding((LinearLayout) rootView, ivImage, newTag, tvChapter, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
