/*
 * Gives typed access to a book cover layout. bind checks four required children in a fixed order,
 * stops at the first one missing, and otherwise builds a holder with final fields. getRoot returns
 * the root view. Constructor parameters are ordered differently from the fields, so bind must pass
 * arguments in the constructor's order.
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

public final class BookCoverBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final RoundImageView thumbnail;

  @NonNull
  public final TextView titleText;

  /**
   * coverImage and badgeIcon are both ImageView, so swapping them compiles without error; bind
   * passes them in lookup order.
   */
  public BookCoverBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverImage,
      @NonNull RoundImageView thumbnail, @NonNull ImageView badgeIcon,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.coverImage = coverImage;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BookCoverBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // before a missing child is ever reported.
      ConstraintLayout view = (ConstraintLayout) rootView;

      // Each step overwrites id before searching. If thumbnail is absent after coverImage was
      // found, the error names the thumbnail's resource, not the cover's.
      id = 2131231155;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = 2131231164;
      RoundImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = 2131231189;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = 2131231776;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new BookCoverBinding(view, coverImage, thumbnail, badgeIcon, titleText);
    }
    // getResourceName turns the numeric ID saved at the failed step into its resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
