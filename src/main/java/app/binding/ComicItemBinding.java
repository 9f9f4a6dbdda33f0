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
  public final ImageView coverImage;

  @NonNull
  public final RoundImageView thumbnail;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView authorText;

  /**
   * titleText and authorText are both TextView, so swapping them compiles without error. bind
   * passes them in lookup order.
   */
  public ComicItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverImage,
      @NonNull RoundImageView thumbnail, @NonNull TextView titleText,
      @NonNull TextView authorText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.authorText = authorText;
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
      // The cast runs before the lookups, so a root that is not a ConstraintLayout fails first.
      ConstraintLayout view = (ConstraintLayout) rootView;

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

      id = 2131231644;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231776;
      TextView authorText = ViewBindings.findChildViewById(rootView, id);
      if (authorText == null) {
        break missingId;
      }

      return new ComicItemBinding(view, coverImage, thumbnail, titleText, authorText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
