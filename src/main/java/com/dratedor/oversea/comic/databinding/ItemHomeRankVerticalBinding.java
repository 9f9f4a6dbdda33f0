/*
 * Holds typed handles to a section with a tab bar, a list, and a more button with its label, all
 * under a ConstraintLayout root. inflate builds the views, then bind looks up more_button,
 * more_text, rv_list and tab_layout in that order and stops at the first absent one. Only a
 * complete set of four produces an instance, so callers can wire up the tabs and the list without
 * null checks.
 */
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
import com.google.android.material.tabs.TabLayout;

/** View binding of layout item_home_section_six, in the pattern of the generated bindings. */
public final class ItemHomeRankVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View moreButton;

  @NonNull
  public final TextView moreText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * If the view under tab_layout is not a TabLayout, the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final TabLayout tabLayout;

  private ItemHomeRankVerticalBinding(@NonNull ConstraintLayout rootView, @NonNull View moreButton, @NonNull TextView moreText, @NonNull RecyclerView recyclerView, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.moreButton = moreButton;
    this.moreText = moreText;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRankVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRankVerticalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_section_six, parent, false);
    // addView appends the root as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRankVerticalBinding bind(@NonNull View rootView) {
    // Lookup order decides which id is reported. If both more_text and tab_layout are absent, the
    // error names more_text, because the block exits there first.
    int id;
    missingId: {
      id = R.id.more_button;
      View moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.more_text;
      TextView moreText = ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      return new ItemHomeRankVerticalBinding((ConstraintLayout) rootView, moreButton, moreText, recyclerView, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
