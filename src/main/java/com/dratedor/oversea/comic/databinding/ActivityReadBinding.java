/*
 * Binds the reading screen's layout: the reading view, a refresh container, a night-mask view and
 * an included controller wrapped in its own PlayerControlBinding. inflate creates the view tree
 * and passes its root to bind. bind finds each id in order and builds the binding only when all
 * are present; the first absent id ends binding with a NullPointerException naming it.
 * includeReadController and playerBinding refer to one binding object.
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
import app.binding.PlayerControlBinding;
import com.dratedor.oversea.comic.R;
import com.dratedor.oversea.comic.view.custom.ReadView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding of layout activity_read, in the pattern of the generated bindings. */
public final class ActivityReadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlayerControlBinding includeReadController;

  /** The controller under the name the reader's follow handlers use. */
  @NonNull
  public final PlayerControlBinding playerBinding;

  @NonNull
  public final View nightMask;

  @NonNull
  public final ReadView readView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityReadBinding(@NonNull ConstraintLayout rootView, @NonNull PlayerControlBinding includeReadController, @NonNull View nightMask, @NonNull ReadView readView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.includeReadController = includeReadController;
    // Same object as includeReadController, not a second bind of the included view, so the views
    // reached through either field are the same instances.
    this.playerBinding = includeReadController;
    this.nightMask = nightMask;
    this.readView = readView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. The addView below attaches only when attachToParent
    // is true, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_read, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReadBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include_read_controller;
      View includeReadControllerView = ViewBindings.findChildViewById(rootView, id);
      if (includeReadControllerView == null) {
        break missingId;
      }
      // The controller is bound from the include's own view right after it is found, before
      // night_mask is looked up.
      PlayerControlBinding includeReadController = PlayerControlBinding.bind(includeReadControllerView);

      id = R.id.night_mask;
      View nightMask = ViewBindings.findChildViewById(rootView, id);
      if (nightMask == null) {
        break missingId;
      }

      id = R.id.read_view;
      ReadView readView = ViewBindings.findChildViewById(rootView, id);
      if (readView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      return new ActivityReadBinding((ConstraintLayout) rootView, includeReadController, nightMask, readView, refreshLayout);
    }
    // Reached only through a break, with id holding the lookup that returned null. For example, a
    // layout without read_view gets past include_read_controller and night_mask and reports
    // read_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
