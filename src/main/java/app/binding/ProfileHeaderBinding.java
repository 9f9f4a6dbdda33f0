/*
 * Gives typed access to a profile header layout. bind casts the root, then requires an avatar, a
 * badge and a name text in that order. The first missing child is reported by resource name in a
 * NullPointerException. Otherwise the three children go into a holder with final fields, with the
 * cast root exposed by getRoot.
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

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RoundImageView avatar;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView nameText;

  public ProfileHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull RoundImageView avatar,
      @NonNull ImageView badgeIcon, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.badgeIcon = badgeIcon;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup: a root that is not a ConstraintLayout throws ClassCastException
      // first.
      ConstraintLayout view = (ConstraintLayout) rootView;

      // Lookup order sets which ID is reported: with avatar present and badge absent, the message
      // names the badge's resource.
      id = 2131231164;
      RoundImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131231189;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = 2131231776;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Argument order matches the constructor: avatar, badgeIcon, nameText.
      return new ProfileHeaderBinding(view, avatar, badgeIcon, nameText);
    }
    // getResourceName converts the ID saved at the failed step into the text of the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
