/*
 * Exposes the title text and two ImageViews, iv_lock and iv_svip, of a LinearLayout catalog row.
 * inflate creates the row, and bind confirms that tv_title, iv_lock and iv_svip exist, in that
 * order, before building the instance through the private constructor. A missing id ends bind with
 * a NullPointerException whose message carries that id's resource name.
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

/** View binding of layout item_read_catalog, in the pattern of the generated bindings. */
public final class ItemReadCatalogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Both icons are required by bind. A view set to GONE stays in the hierarchy, so hiding an icon
   * in the layout does not make the lookup fail.
   */
  @NonNull
  public final ImageView ivLock;

  @NonNull
  public final ImageView ivSvip;

  private ItemReadCatalogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull ImageView ivLock, @NonNull ImageView ivSvip) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.ivLock = ivLock;
    this.ivSvip = ivSvip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadCatalogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; it only decides whether addView runs next.
    View root = inflater.inflate(R.layout.item_read_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadCatalogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.iv_lock;
      ImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = R.id.iv_svip;
      ImageView ivSvip = ViewBindings.findChildViewById(rootView, id);
      if (ivSvip == null) {
        break missingId;
      }

      // All three lookups succeeded by this point. A root that is not a LinearLayout would throw
      // ClassCastException at the cast.
      return new ItemReadCatalogBinding((LinearLayout) rootView, tvTitle, ivLock, ivSvip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
