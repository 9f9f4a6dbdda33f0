/*
 * Gives typed access to a selectable row. bind finds a check box, an icon, a title and a badge
 * text in that order, casting the root after the first lookup. The first missing child is reported
 * by resource name in a NullPointerException. Otherwise the four children go into a holder with
 * final fields.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.view.ShapeTextView;

public final class SelectableItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ShapeTextView badgeText;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  public SelectableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView iconImage, @NonNull TextView titleText,
      @NonNull ShapeTextView badgeText) {
    this.rootView = rootView;
    this.badgeText = badgeText;
    this.checkBox = checkBox;
    this.iconImage = iconImage;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectableItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The check box is searched before the root cast, so its absence is reported even if the
      // root has the wrong type.
      id = 2131230884;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // Any root that is not a ConstraintLayout throws ClassCastException here, before the
      // remaining three lookups.
      ConstraintLayout view = (ConstraintLayout) rootView;

      id = 2131231182;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = 2131231702;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231703;
      ShapeTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with badgeText last, not the field order.
      return new SelectableItemBinding(view, checkBox, iconImage, titleText, badgeText);
    }
    // Reached only through a break, so id is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
