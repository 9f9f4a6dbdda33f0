/*
 * Binds the vip_zone_guide_no_video view tree, which has the same shape as the vip_zone_guide
 * binding under different ids: a LinearLayout root with a ConstraintLayout and an ImageView. Both
 * inflate overloads finish in bind, which finds the two children and builds the binding or throws
 * for the first one missing.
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

/** View binding of layout vip_zone_guide_no_video, in the pattern of the generated bindings. */
public final class VipZoneGuideNoVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clVipZoneGuideNoVideo;

  @NonNull
  public final ImageView ivVipZoneGuide75;

  private VipZoneGuideNoVideoBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clVipZoneGuideNoVideo, @NonNull ImageView ivVipZoneGuide75) {
    this.rootView = rootView;
    this.clVipZoneGuideNoVideo = clVipZoneGuideNoVideo;
    this.ivVipZoneGuide75 = ivVipZoneGuide75;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipZoneGuideNoVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. addView does so only when attachToParent is true, which then
   * needs a non-null parent.
   */
  @NonNull
  public static VipZoneGuideNoVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vip_zone_guide_no_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipZoneGuideNoVideoBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup. When iv_vip_zone_guide75 is absent, id still holds it
    // at the break and the message names it.
    int id;
    missingId: {
      id = R.id.cl_vip_zone_guide_no_video;
      ConstraintLayout clVipZoneGuideNoVideo = ViewBindings.findChildViewById(rootView, id);
      if (clVipZoneGuideNoVideo == null) {
        break missingId;
      }

      id = R.id.iv_vip_zone_guide75;
      ImageView ivVipZoneGuide75 = ViewBindings.findChildViewById(rootView, id);
      if (ivVipZoneGuide75 == null) {
        break missingId;
      }

      // Reached only with both children non-null, so both public fields of the result are set.
      return new VipZoneGuideNoVideoBinding((LinearLayout) rootView, clVipZoneGuideNoVideo, ivVipZoneGuide75);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
