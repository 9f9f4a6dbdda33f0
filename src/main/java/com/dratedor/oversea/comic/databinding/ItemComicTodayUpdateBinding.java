/*
 * Binds a today-update comic item: a cover image, a name text and a new-badge image, all under a
 * LinearLayout root. inflate builds the view from item_comic_today_update and hands it to bind.
 * bind looks up the three children in order and returns a binding only when every one is present.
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

/** View binding of layout item_comic_today_update, in the pattern of the generated bindings. */
public final class ItemComicTodayUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final ImageView ivNew;

  private ItemComicTodayUpdateBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover, @NonNull TextView tvName, @NonNull ImageView ivNew) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvName = tvName;
    this.ivNew = ivNew;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root that bind passed to the constructor, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static ItemComicTodayUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComicTodayUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the inflater only borrows the parent's layout params. Attaching
    // is left to the check below.
    View root = inflater.inflate(R.layout.item_comic_today_update, parent, false);
    if (attachToParent) {
      // A true flag with a null parent makes this call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComicTodayUpdateBinding bind(@NonNull View rootView) {
    int id;
    // On a miss, the block is left with id naming that view. For example, a layout lacking iv_new
    // passes the first two checks and fails on the third, so the error names iv_new.
    missingId: {
      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.iv_new;
      ImageView ivNew = ViewBindings.findChildViewById(rootView, id);
      if (ivNew == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemComicTodayUpdateBinding((LinearLayout) rootView, ivCover, tvName, ivNew);
    }
    // Converts the failing ID into its resource name so the message identifies which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
