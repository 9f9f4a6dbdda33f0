/*
 * Binds one chapter list row: a title TextView plus three plain View markers for buy, new and
 * svip, all under a ConstraintLayout root. Callers either inflate item_chapter_list through
 * inflate or pass an already inflated row to bind. Either way, they get a binding only when all
 * four children are found.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** View binding of layout item_chapter_list, in the pattern of the generated bindings. */
public final class ItemChapterListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * These markers are typed as plain View, so callers can change visibility or background, but
   * anything type-specific needs a cast.
   */
  @NonNull
  public final View buyTag;

  @NonNull
  public final View newTag;

  @NonNull
  public final View svipTag;

  @NonNull
  public final TextView tvTitle;

  private ItemChapterListBinding(@NonNull ConstraintLayout rootView, @NonNull View buyTag, @NonNull View newTag, @NonNull View svipTag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buyTag = buyTag;
    this.newTag = newTag;
    this.svipTag = svipTag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChapterListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChapterListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done manually right after, and only
    // when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.item_chapter_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChapterListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup records its ID before searching, so a break reports the first missing view. For
    // example, if new_tag is absent, buy_tag is found, id becomes R.id.new_tag, and the exception
    // names that resource.
    missingId: {
      id = R.id.buy_tag;
      View buyTag = ViewBindings.findChildViewById(rootView, id);
      if (buyTag == null) {
        break missingId;
      }

      id = R.id.new_tag;
      View newTag = ViewBindings.findChildViewById(rootView, id);
      if (newTag == null) {
        break missingId;
      }

      id = R.id.svip_tag;
      View svipTag = ViewBindings.findChildViewById(rootView, id);
      if (svipTag == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemChapterListBinding((ConstraintLayout) rootView, buyTag, newTag, svipTag, tvTitle);
    }
    // This point is reached only through a break. The message carries the full resource name of
    // the ID that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
