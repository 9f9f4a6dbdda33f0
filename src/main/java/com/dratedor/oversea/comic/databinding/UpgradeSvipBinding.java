/*
 * Binds the dialog_upgrade_svip view tree, a LinearLayout root holding a close icon and two
 * TextViews. inflate builds the tree and passes it to bind, which fetches the three children by id
 * and constructs the binding, or throws naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** View binding of layout dialog_upgrade_svip, in the pattern of the generated bindings. */
public final class UpgradeSvipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvUpgradeNow;

  private UpgradeSvipBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose, @NonNull TextView tvSubTitle, @NonNull TextView tvUpgradeNow) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvSubTitle = tvSubTitle;
    this.tvUpgradeNow = tvUpgradeNow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeSvipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent is handed to the inflater with attach set to false, so it only shapes layout
   * parameters. addView then attaches the root if asked, which requires a non-null parent.
   */
  @NonNull
  public static UpgradeSvipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_upgrade_svip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeSvipBinding bind(@NonNull View rootView) {
    // The lookup order is iv_close, tv_sub_title, tv_upgrade_now, and id keeps the last one tried.
    // For a tree lacking tv_sub_title the message names it, and tv_upgrade_now is never searched.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_now;
      TextView tvUpgradeNow = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeNow == null) {
        break missingId;
      }

      return new UpgradeSvipBinding((LinearLayout) rootView, ivClose, tvSubTitle, tvUpgradeNow);
    }
    // The exception text joins the fixed prefix with the full resource name of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
