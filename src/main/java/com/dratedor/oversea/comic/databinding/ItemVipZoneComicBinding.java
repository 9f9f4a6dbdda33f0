/*
 * Wraps the inflated item_vip_zone_comic layout: a LinearLayout root with a cover image and
 * description, hot and title text views. The inflate overloads create the tree, optionally add it
 * to a parent and delegate to bind, which resolves the four children in a fixed order and returns
 * a binding only when all exist, so its public fields are never null.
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

/** View binding of layout item_vip_zone_comic, in the pattern of the generated bindings. */
public final class ItemVipZoneComicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivVipZoneComicCover;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvHot;

  @NonNull
  public final TextView tvTitle;

  private ItemVipZoneComicBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivVipZoneComicCover, @NonNull TextView tvDesc, @NonNull TextView tvHot, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivVipZoneComicCover = ivVipZoneComicCover;
    this.tvDesc = tvDesc;
    this.tvHot = tvHot;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipZoneComicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipZoneComicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, gives the root matching layout params without attaching it, so the
    // returned view is the item root that bind expects.
    View root = inflater.inflate(R.layout.item_vip_zone_comic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipZoneComicBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup the break leaves id at that view's ID; with tv_hot missing, for
    // example, tv_desc passes, tv_hot breaks, and tv_title is never checked.
    missingId: {
      id = R.id.iv_vip_zone_comic_cover;
      ImageView ivVipZoneComicCover = ViewBindings.findChildViewById(rootView, id);
      if (ivVipZoneComicCover == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemVipZoneComicBinding((LinearLayout) rootView, ivVipZoneComicCover, tvDesc, tvHot, tvTitle);
    }
    // getResources uses the root's context to resolve the ID into a readable name for the
    // exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
