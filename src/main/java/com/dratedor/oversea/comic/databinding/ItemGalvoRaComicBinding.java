/*
 * Binds a ranked comic entry: an image and four TextViews for rank, name, description and hot
 * value, all under a LinearLayout root. Every instance is created through bind. Callers either
 * pass an inflated view to bind directly or call inflate, which builds item_galvo_ra_comic first.
 * Five lookups must all succeed before a binding exists.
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

/** View binding of layout item_galvo_ra_comic, in the pattern of the generated bindings. */
public final class ItemGalvoRaComicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHot;

  private ItemGalvoRaComicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage, @NonNull TextView tvRank, @NonNull TextView tvName, @NonNull TextView tvDesc, @NonNull TextView tvHot) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvRank = tvRank;
    this.tvName = tvName;
    this.tvDesc = tvDesc;
    this.tvHot = tvHot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalvoRaComicBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the result must be added to a container by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalvoRaComicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. attachToRoot is always false, and attaching
    // happens by hand in the next step.
    View root = inflater.inflate(R.layout.item_galvo_ra_comic, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. A null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalvoRaComicBinding bind(@NonNull View rootView) {
    int id;
    // With five required views, the lookup that fails first decides the error text. For example,
    // if tv_desc and tv_hot are both missing, the message names only tv_desc, because the block
    // stops at the first break.
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tv_rank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_hot;
      TextView tvHot = ViewBindings.findChildViewById(rootView, id);
      if (tvHot == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemGalvoRaComicBinding((LinearLayout) rootView, ivImage, tvRank, tvName, tvDesc, tvHot);
    }
    // Turns the failing numeric ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
