/*
 * Binds the VIP screen layout: profile photo, user name, id and status texts, two RecyclerViews,
 * two StateLayouts, a countdown text and several action views. Both inflate overloads reach bind,
 * which looks up each required id in a fixed order and stores the one being sought in id before
 * every search. The private constructor runs only after all lookups return views. The first null
 * lookup breaks out of the labeled block and becomes a NullPointerException naming that id, so
 * callers get either a binding with every field set or an exception.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.drake.statelayout.StateLayout;
import com.hjq.shape.view.ShapeTextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** View binding of layout activity_vip, in the pattern of the generated bindings. */
public final class ActivityVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as View, so bind accepts any widget class with id button3, unlike button, which must
   * be a ShapeTextView.
   */
  @NonNull
  public final View button3;

  @NonNull
  public final RecyclerView rvVipPackage;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final View viewTopBar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivContact;

  @NonNull
  public final ImageView ivProfilePhoto;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvVipStatus;

  @NonNull
  public final TextView text2;

  /**
   * Also a plain View, so only the id is required of it.
   */
  @NonNull
  public final View couponView;

  @NonNull
  public final StateLayout stateLayoutVipPackage;

  /**
   * A view with id button of a class other than ShapeTextView makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final ShapeTextView button;

  @NonNull
  public final StateLayout stateLayoutUserComment;

  @NonNull
  public final RecyclerView rvUserComment;

  /**
   * Fields are assigned in parameter order, matching the argument order in bind. Swapping two
   * same-typed parameters such as tvUserName and tvUserId would compile and mix up the views
   * without any error.
   */
  private ActivityVipBinding(@NonNull ConstraintLayout rootView, @NonNull View button3, @NonNull RecyclerView rvVipPackage, @NonNull TextView tvCountdown, @NonNull View viewTopBar, @NonNull ImageView ivBack, @NonNull ImageView ivContact, @NonNull ImageView ivProfilePhoto, @NonNull TextView tvUserName, @NonNull TextView tvUserId, @NonNull TextView tvVipStatus, @NonNull TextView text2, @NonNull View couponView, @NonNull StateLayout stateLayoutVipPackage, @NonNull ShapeTextView button, @NonNull StateLayout stateLayoutUserComment, @NonNull RecyclerView rvUserComment) {
    this.rootView = rootView;
    this.button3 = button3;
    this.rvVipPackage = rvVipPackage;
    this.tvCountdown = tvCountdown;
    this.viewTopBar = viewTopBar;
    this.ivBack = ivBack;
    this.ivContact = ivContact;
    this.ivProfilePhoto = ivProfilePhoto;
    this.tvUserName = tvUserName;
    this.tvUserId = tvUserId;
    this.tvVipStatus = tvVipStatus;
    this.text2 = text2;
    this.couponView = couponView;
    this.stateLayoutVipPackage = stateLayoutVipPackage;
    this.button = button;
    this.stateLayoutUserComment = stateLayoutUserComment;
    this.rvUserComment = rvUserComment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the addView call below, which runs only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVipBinding bind(@NonNull View rootView) {
    int id;
    // Sixteen lookups run in the order written. For example, a layout with tv_countdown removed
    // passes button3 and rv_vip_package, breaks at the third lookup, and reports tv_countdown
    // without checking the remaining thirteen ids.
    missingId: {
      id = R.id.button3;
      View button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.rv_vip_package;
      RecyclerView rvVipPackage = ViewBindings.findChildViewById(rootView, id);
      if (rvVipPackage == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.view_top_bar;
      View viewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_contact;
      ImageView ivContact = ViewBindings.findChildViewById(rootView, id);
      if (ivContact == null) {
        break missingId;
      }

      id = R.id.iv_profile_photo;
      ImageView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_vip_status;
      TextView tvVipStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvVipStatus == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.coupon_view;
      View couponView = ViewBindings.findChildViewById(rootView, id);
      if (couponView == null) {
        break missingId;
      }

      id = R.id.state_layout_vip_package;
      StateLayout stateLayoutVipPackage = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutVipPackage == null) {
        break missingId;
      }

      id = R.id.button;
      ShapeTextView button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.state_layout_user_comment;
      StateLayout stateLayoutUserComment = ViewBindings.findChildViewById(rootView, id);
      if (stateLayoutUserComment == null) {
        break missingId;
      }

      id = R.id.rv_user_comment;
      RecyclerView rvUserComment = ViewBindings.findChildViewById(rootView, id);
      if (rvUserComment == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; another class throws ClassCastException even
      // though every child was found.
      return new ActivityVipBinding((ConstraintLayout) rootView, button3, rvVipPackage, tvCountdown, viewTopBar, ivBack, ivContact, ivProfilePhoto, tvUserName, tvUserId, tvVipStatus, text2, couponView, stateLayoutVipPackage, button, stateLayoutUserComment, rvUserComment);
    }
    // getResourceName converts the int id into its resource name, so the message identifies the
    // missing view by name instead of by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
