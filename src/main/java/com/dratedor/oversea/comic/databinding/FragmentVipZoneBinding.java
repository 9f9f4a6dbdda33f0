/*
 * Binds fragment_vip_zone, a ConstraintLayout root with a RecyclerView, a SmartRefreshLayout and a
 * top View. inflate builds the tree and bind finds the three children in order. It returns a
 * binding only when all three exist and otherwise throws a NullPointerException naming the first
 * missing id.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of layout fragment_vip_zone, in the pattern of the generated bindings. */
public final class FragmentVipZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvVipZone;

  @NonNull
  public final SmartRefreshLayout srlVipZone;

  /**
   * Typed as plain View; callers needing more than View methods must cast.
   */
  @NonNull
  public final View vVipZoneTop;

  private FragmentVipZoneBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView rvVipZone, @NonNull SmartRefreshLayout srlVipZone, @NonNull View vVipZoneTop) {
    this.rootView = rootView;
    this.rvVipZone = rvVipZone;
    this.srlVipZone = srlVipZone;
    this.vVipZoneTop = vVipZoneTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other bindings, attach false plus a later addView returns the layout root; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vip_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipZoneBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is rv_vip_zone, srl_vip_zone, v_vip_zone_top; id always holds the one being
    // tried, so a break leaves it on the first absent view.
    missingId: {
      id = R.id.rv_vip_zone;
      RecyclerView rvVipZone = ViewBindings.findChildViewById(rootView, id);
      if (rvVipZone == null) {
        break missingId;
      }

      id = R.id.srl_vip_zone;
      SmartRefreshLayout srlVipZone = ViewBindings.findChildViewById(rootView, id);
      if (srlVipZone == null) {
        break missingId;
      }

      id = R.id.v_vip_zone_top;
      View vVipZoneTop = ViewBindings.findChildViewById(rootView, id);
      if (vVipZoneTop == null) {
        break missingId;
      }

      return new FragmentVipZoneBinding((ConstraintLayout) rootView, rvVipZone, srlVipZone, vVipZoneTop);
    }
    // Reached only by a break; getResourceName gives the package-qualified id name that the
    // message ends with.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
