/*
 * Binds the activity_setting view tree: inflate or bind resolves nine child views by id, and the
 * private constructor stores them along with the root LinearLayout. Two extra fields, tvUserName
 * and logoutButton, are filled from the same arguments as tvSettingUserName and tvSettingLogout,
 * so each pair points at one view. A binding exists only when every lookup succeeded; otherwise
 * bind throws before construction.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;
import com.dratedor.oversea.comic.view.custom.RoundImageView;

/** View binding of layout activity_setting, in the pattern of the generated bindings. */
public final class SettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a RoundImageView in the layout. bind assigns the looked-up view to this type, so a
   * view of another class under iv_setting_avatar fails with a ClassCastException rather than the
   * missing-view error.
   */
  @NonNull
  public final RoundImageView ivSettingAvatar;

  @NonNull
  public final ImageView ivSettingBack;

  @NonNull
  public final RecyclerView rvSetting;

  @NonNull
  public final TextView tvSettingLogout;

  @NonNull
  public final TextView tvSettingUserName;

  @NonNull
  public final View viewTopBar;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final LinearLayout unboundLayout;

  @NonNull
  public final LinearLayout boundLayout;

  /** tvSettingUserName and tvSettingLogout under the names the user handler (k7.SettingsUserCallback) binds. */
  @NonNull
  public final TextView tvUserName;

  /**
   * Same object as tvSettingLogout, so setting a listener or text through either field affects the
   * one view.
   */
  @NonNull
  public final TextView logoutButton;

  private SettingBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView ivSettingAvatar, @NonNull ImageView ivSettingBack, @NonNull RecyclerView rvSetting, @NonNull TextView tvSettingLogout, @NonNull TextView tvSettingUserName, @NonNull View viewTopBar, @NonNull TextView tvUserId, @NonNull LinearLayout unboundLayout, @NonNull LinearLayout boundLayout) {
    this.rootView = rootView;
    this.ivSettingAvatar = ivSettingAvatar;
    this.ivSettingBack = ivSettingBack;
    this.rvSetting = rvSetting;
    this.tvSettingLogout = tvSettingLogout;
    this.tvSettingUserName = tvSettingUserName;
    this.viewTopBar = viewTopBar;
    this.tvUserId = tvUserId;
    this.unboundLayout = unboundLayout;
    this.boundLayout = boundLayout;
    // The alias fields take no argument of their own, so the constructor's ten parameters still
    // cover only the nine looked-up views and the root.
    this.tvUserName = tvSettingUserName;
    this.logoutButton = tvSettingLogout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always passes false to the inflater and attaches by hand afterwards, so parent must be
   * non-null when attachToParent is true. With the one-argument overload the root is neither
   * attached nor given parent layout parameters.
   */
  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup. The nine checks run in the order of the constructor's
    // parameters, and the first null breaks out with id still naming that view; for example, a
    // layout lacking both tv_user_id and bound_layout reports tv_user_id.
    int id;
    missingId: {
      id = R.id.iv_setting_avatar;
      RoundImageView ivSettingAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingAvatar == null) {
        break missingId;
      }

      id = R.id.iv_setting_back;
      ImageView ivSettingBack = ViewBindings.findChildViewById(rootView, id);
      if (ivSettingBack == null) {
        break missingId;
      }

      id = R.id.rv_setting;
      RecyclerView rvSetting = ViewBindings.findChildViewById(rootView, id);
      if (rvSetting == null) {
        break missingId;
      }

      id = R.id.tv_setting_logout;
      TextView tvSettingLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingLogout == null) {
        break missingId;
      }

      id = R.id.tv_setting_user_name;
      TextView tvSettingUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvSettingUserName == null) {
        break missingId;
      }

      id = R.id.view_top_bar;
      View viewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBar == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.unbound_layout;
      LinearLayout unboundLayout = ViewBindings.findChildViewById(rootView, id);
      if (unboundLayout == null) {
        break missingId;
      }

      id = R.id.bound_layout;
      LinearLayout boundLayout = ViewBindings.findChildViewById(rootView, id);
      if (boundLayout == null) {
        break missingId;
      }

      // The cast is reached only after all nine views are found, and a root that is not a
      // LinearLayout throws ClassCastException here.
      return new SettingBinding((LinearLayout) rootView, ivSettingAvatar, ivSettingBack, rvSetting, tvSettingLogout, tvSettingUserName, viewTopBar, tvUserId, unboundLayout, boundLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
