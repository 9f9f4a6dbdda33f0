package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;
import com.dratedor.oversea.comic.view.custom.RoundImageView;
import com.hjq.shape.view.ShapeTextView;

/** View binding of layout fragment_drawer, in the pattern of the generated bindings. */
public final class DrawerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView drawerIvAvatar;

  @NonNull
  public final View drawerOpenVip;

  @NonNull
  public final RecyclerView drawerRvButtonGroup;

  @NonNull
  public final TextView drawerTvId;

  @NonNull
  public final ShapeTextView drawerTvName;

  @NonNull
  public final View drawerVipBg;

  @NonNull
  public final DrawerVipCardBinding drawerVipCard;

  @NonNull
  public final View drawerVipMark;

  private DrawerBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView drawerIvAvatar, @NonNull View drawerOpenVip, @NonNull RecyclerView drawerRvButtonGroup, @NonNull TextView drawerTvId, @NonNull ShapeTextView drawerTvName, @NonNull View drawerVipBg, @NonNull DrawerVipCardBinding drawerVipCard, @NonNull View drawerVipMark) {
    this.rootView = rootView;
    this.drawerIvAvatar = drawerIvAvatar;
    this.drawerOpenVip = drawerOpenVip;
    this.drawerRvButtonGroup = drawerRvButtonGroup;
    this.drawerTvId = drawerTvId;
    this.drawerTvName = drawerTvName;
    this.drawerVipBg = drawerVipBg;
    this.drawerVipCard = drawerVipCard;
    this.drawerVipMark = drawerVipMark;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drawer_iv_avatar;
      RoundImageView drawerIvAvatar = ViewBindings.findChildViewById(rootView, id);
      if (drawerIvAvatar == null) {
        break missingId;
      }

      id = R.id.drawer_open_vip;
      View drawerOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (drawerOpenVip == null) {
        break missingId;
      }

      id = R.id.drawer_rv_button_group;
      RecyclerView drawerRvButtonGroup = ViewBindings.findChildViewById(rootView, id);
      if (drawerRvButtonGroup == null) {
        break missingId;
      }

      id = R.id.drawer_tv_id;
      TextView drawerTvId = ViewBindings.findChildViewById(rootView, id);
      if (drawerTvId == null) {
        break missingId;
      }

      id = R.id.drawer_tv_name;
      ShapeTextView drawerTvName = ViewBindings.findChildViewById(rootView, id);
      if (drawerTvName == null) {
        break missingId;
      }

      id = R.id.drawer_vip_bg;
      View drawerVipBg = ViewBindings.findChildViewById(rootView, id);
      if (drawerVipBg == null) {
        break missingId;
      }

      id = R.id.drawer_vip_card;
      View drawerVipCardView = ViewBindings.findChildViewById(rootView, id);
      if (drawerVipCardView == null) {
        break missingId;
      }
      DrawerVipCardBinding drawerVipCard = DrawerVipCardBinding.bind(drawerVipCardView);

      id = R.id.drawer_vip_mark;
      View drawerVipMark = ViewBindings.findChildViewById(rootView, id);
      if (drawerVipMark == null) {
        break missingId;
      }

      return new DrawerBinding((ConstraintLayout) rootView, drawerIvAvatar, drawerOpenVip, drawerRvButtonGroup, drawerTvId, drawerTvName, drawerVipBg, drawerVipCard, drawerVipMark);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
