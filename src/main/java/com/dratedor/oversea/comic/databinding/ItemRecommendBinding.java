/*
 * Gives callers direct typed references to the image and three text views of one inflated row
 * whose root is a LinearLayout, so they can fill them without repeated id lookups. Both inflate
 * overloads end in bind, which searches the row for each required child in a fixed order. bind
 * either builds the binding or throws, naming the first id it could not find. An instance holds
 * only the references passed to its constructor and has no other state.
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

/** View binding of layout item_recommend, in the pattern of the generated bindings. */
public final class ItemRecommendBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind fills it by casting the view it receives, so a root of any other
   * class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvCategories;

  @NonNull
  public final TextView tvDescribe;

  private ItemRecommendBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull TextView tvTitle, @NonNull TextView tvCategories, @NonNull TextView tvDescribe) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvTitle = tvTitle;
    this.tvCategories = tvCategories;
    this.tvDescribe = tvDescribe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to derive layout params from, and nothing gets
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build fitting layout params; attaching is done
    // separately so root is always the row itself, which bind needs.
    View root = inflater.inflate(R.layout.item_recommend, parent, false);
    // A true flag with a null parent makes the next call throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is stored before each search so that after a break the code below knows which view
      // was missing; a row lacking tv_categories, for example, passes two checks and breaks at the
      // third.
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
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

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      return new ItemRecommendBinding((LinearLayout) rootView, ivImage, tvTitle, tvCategories, tvDescribe);
    }
    // Only reached through a break; the numeric id is turned into its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
