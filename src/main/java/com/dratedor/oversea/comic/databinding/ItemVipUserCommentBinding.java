/*
 * Wraps the inflated item_vip_comment layout, a LinearLayout root with an avatar RoundImageView
 * and name and content text views. inflate produces the tree and passes the root to bind, which
 * looks the three children up in order and builds the binding, throwing a NullPointerException
 * that names the first one it cannot find.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;
import com.dratedor.oversea.comic.view.custom.RoundImageView;

/** View binding of layout item_vip_comment, in the pattern of the generated bindings. */
public final class ItemVipUserCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView ivCommentAvatar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvName;

  private ItemVipUserCommentBinding(@NonNull LinearLayout rootView, @NonNull RoundImageView ivCommentAvatar, @NonNull TextView tvContent, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCommentAvatar = ivCommentAvatar;
    this.tvContent = tvContent;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipUserCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipUserCommentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource inflated is item_vip_comment; parent only supplies layout params here, and
    // addView below performs any attachment.
    View root = inflater.inflate(R.layout.item_vip_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipUserCommentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_comment_avatar;
      // The generic lookup is cast to RoundImageView on assignment, so iv_comment_avatar must be
      // declared with that class in the layout or this throws ClassCastException.
      RoundImageView ivCommentAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentAvatar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Only reached when all three lookups returned non-null, which is what backs the @NonNull
      // fields.
      return new ItemVipUserCommentBinding((LinearLayout) rootView, ivCommentAvatar, tvContent, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
