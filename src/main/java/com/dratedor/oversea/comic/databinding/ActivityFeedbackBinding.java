/*
 * Inflates or wraps the feedback screen's layout and exposes its views as final fields, keeping
 * the root private behind getRoot. Both inflate overloads end in bind, which looks up each
 * required child by id in a fixed order and builds the binding only when every lookup succeeds.
 * The first missing id aborts binding with a NullPointerException naming that id. content and
 * etSuggestion hold the same EditText, so text read or set through either name is the same.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** View binding of layout activity_feedback, in the pattern of the generated bindings. */
public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView charCount;

  @NonNull
  public final EditText etSuggestion;

  /** The same text box as etSuggestion, under the name the submit click (ThrottledClickListener kind 1) reads. */
  @NonNull
  public final EditText content;

  @NonNull
  public final EditText email;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final View viewTopBar;

  private ActivityFeedbackBinding(@NonNull LinearLayout rootView, @NonNull TextView charCount, @NonNull EditText etSuggestion, @NonNull EditText email, @NonNull ImageView ivBack, @NonNull TextView tvSubmit, @NonNull View viewTopBar) {
    this.rootView = rootView;
    this.charCount = charCount;
    this.etSuggestion = etSuggestion;
    // Aliases the suggestion box instead of looking up a second view, so both fields point to one
    // EditText and the layout needs no extra id for content.
    this.content = etSuggestion;
    this.email = email;
    this.ivBack = ivBack;
    this.tvSubmit = tvSubmit;
    this.viewTopBar = viewTopBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false still lets a non-null parent supply layout params for the root, while
    // attaching is left to the line below; with attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed. For example,
    // a layout lacking et_email passes char_count and et_suggestion, breaks at the third lookup,
    // and the message names et_email's resource.
    missingId: {
      id = R.id.char_count;
      TextView charCount = ViewBindings.findChildViewById(rootView, id);
      if (charCount == null) {
        break missingId;
      }

      id = R.id.et_suggestion;
      EditText etSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (etSuggestion == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.view_top_bar;
      View viewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root class throws
      // ClassCastException here rather than the missing-view error.
      return new ActivityFeedbackBinding((LinearLayout) rootView, charCount, etSuggestion, email, ivBack, tvSubmit, viewTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
