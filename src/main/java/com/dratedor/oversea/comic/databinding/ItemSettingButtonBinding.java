/*
 * Binds item_setting_button, a LinearLayout row with a line view and two text views. inflate
 * creates the row and delegates to bind, which requires line_view, sub_title and title_text in
 * that order and throws naming the first one absent. The fields are set once in the constructor
 * and never reassigned.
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

/** View binding of layout item_setting_button, in the pattern of the generated bindings. */
public final class ItemSettingButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under line_view satisfies bind.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView titleText;

  private ItemSettingButtonBinding(@NonNull LinearLayout rootView, @NonNull View lineView, @NonNull TextView subTitle, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.lineView = lineView;
    this.subTitle = subTitle;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSettingButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attaching happens below so root remains the row.
    View root = inflater.inflate(R.layout.item_setting_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The id is recorded before each lookup so the error path knows which one failed; a row
      // missing sub_title breaks at the second check.
      id = R.id.line_view;
      View lineView = ViewBindings.findChildViewById(rootView, id);
      if (lineView == null) {
        break missingId;
      }

      id = R.id.sub_title;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ItemSettingButtonBinding((LinearLayout) rootView, lineView, subTitle, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name makes the int id readable in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
