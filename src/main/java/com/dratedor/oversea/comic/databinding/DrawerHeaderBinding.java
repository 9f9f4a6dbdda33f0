/*
 * Binds drawer_header to its ConstraintLayout root and one clickable banner view; inflate builds
 * the tree and bind looks up banner_vip_clickable_root, returning a binding or throwing if that
 * child is missing.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** View binding of layout drawer_header, in the pattern of the generated bindings. */
public final class DrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers must cast for anything beyond View methods.
   */
  @NonNull
  public final View bannerVipClickableRoot;

  private DrawerHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull View bannerVipClickableRoot) {
    this.rootView = rootView;
    this.bannerVipClickableRoot = bannerVipClickableRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false and added afterwards so the returned view is the layout root;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_vip_clickable_root;
      View bannerVipClickableRoot = ViewBindings.findChildViewById(rootView, id);
      if (bannerVipClickableRoot == null) {
        break missingId;
      }

      return new DrawerHeaderBinding((ConstraintLayout) rootView, bannerVipClickableRoot);
    }
    // Reached only through the break, when the lookup found nothing; the message ends with the
    // id's package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
