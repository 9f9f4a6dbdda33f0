/*
 * Binds item_search_history_flex, a LinearLayout whose only required child is the keyword text
 * view tv_keyword. inflate creates the row and defers to bind, which finds tv_keyword or throws
 * with its resource name.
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

/** View binding of layout item_search_history_flex, in the pattern of the generated bindings. */
public final class ItemSearchHistoryFlexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The single child view held.
   */
  @NonNull
  public final TextView tvKeyword;

  private ItemSearchHistoryFlexBinding(@NonNull LinearLayout rootView, @NonNull TextView tvKeyword) {
    this.rootView = rootView;
    this.tvKeyword = tvKeyword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchHistoryFlexBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchHistoryFlexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the row rather than the parent.
    View root = inflater.inflate(R.layout.item_search_history_flex, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchHistoryFlexBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_keyword;
      // Any view under tv_keyword must be a TextView or subclass for this assignment to succeed.
      TextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      return new ItemSearchHistoryFlexBinding((LinearLayout) rootView, tvKeyword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With one lookup, the message can only name tv_keyword.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
