/*
 * Gives typed access to a detail header layout. bind checks thirteen required children under the
 * root in a fixed order, two of which are only checked and not kept. It stops at the first one
 * missing and reports that resource's name. Otherwise it builds a holder with final fields. The
 * root view appears twice in that holder, as rootView and as container.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.dratedor.oversea.comic.view.custom.RotationTagTextView;

public final class DetailHeaderBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  @NonNull
  public final Group actionGroup;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final ShapeTextView shareButton;

  @NonNull
  public final TextView commentText;

  /**
   * bind passes the cast root for both rootView and container, so a holder built by bind has these
   * two fields pointing at the same view.
   */
  @NonNull
  public final ShapeConstraintLayout container;

  @NonNull
  public final Group contentGroup;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final ShapeTextView titleText;

  @NonNull
  public final RotationTagTextView tagText;

  @NonNull
  public final ShapeTextView upvoteButton;

  /**
   * Parameters follow lookup order, not field order. avatar and badgeIcon are both ImageView, and
   * titleText, shareButton and upvoteButton are all ShapeTextView, so a swapped argument compiles
   * and binds the wrong view.
   */
  public DetailHeaderBinding(@NonNull ShapeConstraintLayout rootView,
      @NonNull Group actionGroup, @NonNull Group contentGroup,
      @NonNull ShapeConstraintLayout container, @NonNull ImageView avatar,
      @NonNull ImageView badgeIcon, @NonNull ShapeTextView titleText,
      @NonNull RotationTagTextView tagText, @NonNull TextView infoText,
      @NonNull ShapeTextView shareButton, @NonNull ShapeTextView upvoteButton,
      @NonNull TextView commentText, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.actionGroup = actionGroup;
    this.avatar = avatar;
    this.badgeIcon = badgeIcon;
    this.shareButton = shareButton;
    this.commentText = commentText;
    this.container = container;
    this.contentGroup = contentGroup;
    this.dateText = dateText;
    this.infoText = infoText;
    this.titleText = titleText;
    this.tagText = tagText;
    this.upvoteButton = upvoteButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The two Group lookups run before the root is cast. A missing group is reported even when
      // the root has the wrong type.
      id = 2131231059;
      Group actionGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionGroup == null) {
        break missingId;
      }

      id = 2131231067;
      Group contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      // From here on a root that is not a ShapeConstraintLayout throws ClassCastException before
      // any later child can be reported missing.
      ShapeConstraintLayout container = (ShapeConstraintLayout) rootView;

      id = 2131231113;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = 2131231114;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      // Required by the layout but not kept as a field.
      id = 2131231115;
      // A missing view here fails bind just like a kept field would, so removing it from the
      // layout breaks binding.
      ImageView badgeIconBackup = ViewBindings.findChildViewById(rootView, id);
      if (badgeIconBackup == null) {
        break missingId;
      }

      id = 2131231118;
      ShapeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131231119;
      RotationTagTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = 2131231120;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131231121;
      ShapeTextView shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = 2131231122;
      ShapeTextView upvoteButton = ViewBindings.findChildViewById(rootView, id);
      if (upvoteButton == null) {
        break missingId;
      }

      // Required by the layout but not kept as a field.
      id = 2131231123;
      TextView tagTextBackup = ViewBindings.findChildViewById(rootView, id);
      if (tagTextBackup == null) {
        break missingId;
      }

      id = 2131231124;
      TextView commentText = ViewBindings.findChildViewById(rootView, id);
      if (commentText == null) {
        break missingId;
      }

      id = 2131231125;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // container fills both the rootView and container slots, which makes the two fields the same
      // view.
      return new DetailHeaderBinding(container, actionGroup, contentGroup, container, avatar,
          badgeIcon, titleText, tagText, infoText, shareButton, upvoteButton, commentText,
          dateText);
    }
    // Only reachable through a break, so id names the first failed lookup, for example the comment
    // text if everything before it was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
