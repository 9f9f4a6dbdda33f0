/*
 * Binds the dialog_today_update view tree: a check box, a close icon, a comic list and two texts.
 * inflate produces the tree and delegates to bind. bind resolves the five views in turn and calls
 * the private constructor only once all are found, so no field of a built binding is null.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** View binding of layout dialog_today_update, in the pattern of the generated bindings. */
public final class TodayUpdateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The CheckBox and tvNoPrompt are separate views found under separate ids, cb_no_prompt and
   * tv_no_prompt.
   */
  @NonNull
  public final CheckBox cbNoPrompt;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvTodayUpdateComic;

  @NonNull
  public final TextView tvNoPrompt;

  @NonNull
  public final TextView tvToSee;

  private TodayUpdateBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbNoPrompt, @NonNull ImageView ivClose, @NonNull RecyclerView rvTodayUpdateComic, @NonNull TextView tvNoPrompt, @NonNull TextView tvToSee) {
    this.rootView = rootView;
    this.cbNoPrompt = cbNoPrompt;
    this.ivClose = ivClose;
    this.rvTodayUpdateComic = rvTodayUpdateComic;
    this.tvNoPrompt = tvNoPrompt;
    this.tvToSee = tvToSee;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodayUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates detached and attaches by hand, so a null parent combined with attachToParent
   * true fails at addView.
   */
  @NonNull
  public static TodayUpdateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_today_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodayUpdateBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. With five checks in order, a missing
    // rv_today_update_comic stops the search before tv_no_prompt and tv_to_see are tried.
    int id;
    missingId: {
      id = R.id.cb_no_prompt;
      CheckBox cbNoPrompt = ViewBindings.findChildViewById(rootView, id);
      if (cbNoPrompt == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_today_update_comic;
      RecyclerView rvTodayUpdateComic = ViewBindings.findChildViewById(rootView, id);
      if (rvTodayUpdateComic == null) {
        break missingId;
      }

      id = R.id.tv_no_prompt;
      TextView tvNoPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvNoPrompt == null) {
        break missingId;
      }

      id = R.id.tv_to_see;
      TextView tvToSee = ViewBindings.findChildViewById(rootView, id);
      if (tvToSee == null) {
        break missingId;
      }

      // Each local has the type its field declares. A view with a matching id but another class
      // throws ClassCastException at its lookup, not the missing-view exception.
      return new TodayUpdateBinding((LinearLayout) rootView, cbNoPrompt, ivClose, rvTodayUpdateComic, tvNoPrompt, tvToSee);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
