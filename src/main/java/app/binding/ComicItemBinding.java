/*
 * Gives typed access to a selectable comic item layout. bind casts the root, then checks four
 * required children in order. The first missing child ends the search and is reported by resource
 * name. Otherwise the found views go into a holder with final fields, which getRoot exposes
 * through its root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dratedor.oversea.comic.view.custom.RoundImageView;

public final class ComicItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView selectIcon;

  @NonNull
  public final RoundImageView ivCover;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView chapterText;

  /**
   * title and chapterText are both TextView, so swapping them compiles without error. bind
   * passes them in lookup order.
   */
  public ComicItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView selectIcon,
      @NonNull RoundImageView ivCover, @NonNull TextView title,
      @NonNull TextView chapterText) {
    this.rootView = rootView;
    this.selectIcon = selectIcon;
    this.ivCover = ivCover;
    this.title = title;
    this.chapterText = chapterText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ComicItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before the lookups: a root of the wrong type fails with ClassCastException, not with
      // the missing-view message.
      ConstraintLayout view = (ConstraintLayout) rootView;

      // The lookup order decides which ID the error reports when several children are absent: the
      // earliest missing one wins.
      id = 2131231155;
      ImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = 2131231164;
      RoundImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = 2131231644;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131231776;
      TextView chapterText = ViewBindings.findChildViewById(rootView, id);
      if (chapterText == null) {
        break missingId;
      }

      // Argument order must follow the constructor, not the field declarations, because selectIcon
      // and ivCover come before the two TextViews.
      return new ComicItemBinding(view, selectIcon, ivCover, title, chapterText);
    }
    // Reached only by a break, so id always holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
