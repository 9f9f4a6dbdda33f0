/*
 * Binds the vip_zone_guide view tree: a LinearLayout root with a ConstraintLayout and an ImageView
 * inside it. inflate creates the tree and bind resolves both children, so callers get either a
 * complete binding or an exception naming the absent id.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** View binding of layout vip_zone_guide, in the pattern of the generated bindings. */
public final class VipZoneGuideBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clVipZoneGuide;

  @NonNull
  public final ImageView ivVipZoneGuide;

  private VipZoneGuideBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clVipZoneGuide, @NonNull ImageView ivVipZoneGuide) {
    this.rootView = rootView;
    this.clVipZoneGuide = clVipZoneGuide;
    this.ivVipZoneGuide = ivVipZoneGuide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipZoneGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then calls addView on parent when attachToParent is true, so that
   * combination needs a non-null parent.
   */
  @NonNull
  public static VipZoneGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_zone_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipZoneGuideBinding bind(@NonNull View rootView) {
    // Carries the current lookup's id out of the labeled block. cl_vip_zone_guide is checked
    // first, so a tree missing both children reports that id.
    int id;
    missingId: {
      id = R.id.cl_vip_zone_guide;
      ConstraintLayout clVipZoneGuide = ViewBindings.findChildViewById(rootView, id);
      if (clVipZoneGuide == null) {
        break missingId;
      }

      id = R.id.iv_vip_zone_guide;
      ImageView ivVipZoneGuide = ViewBindings.findChildViewById(rootView, id);
      if (ivVipZoneGuide == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast throws ClassCastException for any other root
      // class.
      return new VipZoneGuideBinding((LinearLayout) rootView, clVipZoneGuide, ivVipZoneGuide);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
