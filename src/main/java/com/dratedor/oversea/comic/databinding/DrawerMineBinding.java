/*
 * Collects the views of the fragment_mine layout around a ShapeFrameLayout root. The constructor
 * takes ten views that its callers look up and fills the rest itself. Two fields are second names
 * for the avatar and name views, and four more are found by id under the root. The VIP card is
 * bound by passing the view found at drawer_vip_card to DrawerVipCardBinding.bind.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.dratedor.oversea.comic.R;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dratedor.oversea.comic.view.custom.RoundImageView;
import com.hjq.shape.layout.ShapeFrameLayout;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeTextView;

/**
 * View binding of layout fragment_mine. Its callers look the views up themselves and hand them to the constructor;
 * the user block's views that the user-info observer (J.CaptureLambda kind 5) names under its drawer names are
 * found here: the avatar and the name are loginAvatar and loginName.
 */
public final class DrawerMineBinding implements ViewBinding {
  @NonNull
  public final ShapeFrameLayout rootView;

  public final DrawerHeaderBinding drawerBgVip;

  public final ConstraintLayout drawerCl;

  public final RoundImageView loginAvatar;

  public final ImageView loginSetting;

  public final ShapeRecyclerView drawerRvButtonGroup;

  public final ShapeTextView levelName;

  public final ShapeTextView loginName;

  public final ImageView drawerContainer;

  public final ImageView drawerCorrectjc;

  public final RoundImageView drawerIvAvatar;

  public final ShapeTextView drawerTvName;

  public final TextView drawerTvId;

  public final View drawerOpenVip;

  public final View drawerVipMark;

  public final View drawerVipBg;

  public final DrawerVipCardBinding drawerVipCard;

  public DrawerMineBinding(@NonNull ShapeFrameLayout rootView, @NonNull DrawerHeaderBinding drawerBgVip, @NonNull ConstraintLayout drawerCl, @NonNull RoundImageView loginAvatar, @NonNull ImageView loginSetting, @NonNull ShapeRecyclerView drawerRvButtonGroup, @NonNull ShapeTextView levelName, @NonNull ShapeTextView loginName, @NonNull ImageView drawerContainer, @NonNull ImageView drawerCorrectjc) {
    this.rootView = rootView;
    this.drawerBgVip = drawerBgVip;
    this.drawerCl = drawerCl;
    this.loginAvatar = loginAvatar;
    this.loginSetting = loginSetting;
    this.drawerRvButtonGroup = drawerRvButtonGroup;
    this.levelName = levelName;
    this.loginName = loginName;
    this.drawerContainer = drawerContainer;
    this.drawerCorrectjc = drawerCorrectjc;
    // drawerIvAvatar and drawerTvName are the same objects as loginAvatar and loginName, so code
    // using either name touches one view.
    this.drawerIvAvatar = loginAvatar;
    this.drawerTvName = loginName;
    // findViewById searches the root and its descendants and yields null when an id is absent, so
    // these four fields are null if the layout lacks their ids.
    this.drawerTvId = rootView.findViewById(R.id.drawer_tv_id);
    this.drawerOpenVip = rootView.findViewById(R.id.drawer_open_vip);
    this.drawerVipMark = rootView.findViewById(R.id.drawer_vip_mark);
    this.drawerVipBg = rootView.findViewById(R.id.drawer_vip_bg);
    // DrawerVipCardBinding.bind throws a NullPointerException naming the first missing child of
    // the card, so building this binding fails if the card lacks vip_icon or vip_title.
    this.drawerVipCard = DrawerVipCardBinding.bind(rootView.findViewById(R.id.drawer_vip_card));
  }

  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }
}
