/*
 * Provides direct fields for the six parts of a row rooted in a LinearLayout: icon, title, score
 * text, switch view, badge and divider. inflate creates the row, and bind looks up each id in a
 * fixed order and stops at the first one that is absent. A built instance therefore has every
 * field non-null, so code that shows or hides parts of the row can use them without checks. The
 * fields are public and final and are set only by the private constructor.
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

/** View binding of layout item_mine_button, in the pattern of the generated bindings. */
public final class ItemMineButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView scoreText;

  /**
   * switchView and badge are both typed as View, so any widget-specific call needs a cast by the
   * caller.
   */
  @NonNull
  public final View switchView;

  @NonNull
  public final View badge;

  /**
   * divider is looked up last, but a layout missing only this id still fails the whole bind.
   */
  @NonNull
  public final View divider;

  private ItemMineButtonBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView scoreText, @NonNull View switchView, @NonNull View badge, @NonNull View divider) {
    this.rootView = rootView;
    this.icon = icon;
    this.title = title;
    this.scoreText = scoreText;
    this.switchView = switchView;
    this.badge = badge;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mine_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineButtonBinding bind(@NonNull View rootView) {
    // With six lookups, the reported id is the earliest absent one in the order icon, title,
    // score_text, switch_view, badge, divider. If badge and divider are both missing, badge is
    // named.
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.score_text;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = R.id.switch_view;
      View switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.badge;
      View badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new ItemMineButtonBinding((LinearLayout) rootView, icon, title, scoreText, switchView, badge, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
