/*
 * Gives typed access to a tag card whose root is a ShapeLinearLayout. bind checks nine required
 * children in a fixed order, two of which are only checked and not kept. The first missing one is
 * reported by resource name. Otherwise the root and the seven kept children go into a holder with
 * final fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeTextView;
import com.dratedor.oversea.comic.view.custom.RotationTagTextView;

public final class TagCardBinding implements ViewBinding {
  @NonNull
  public final ShapeLinearLayout rootView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ShapeTextView tagOne;

  @NonNull
  public final ShapeTextView tagTwo;

  @NonNull
  public final ShapeTextView titleText;

  /**
   * Parameters follow lookup order. iconLeft and iconRight share a type, as do titleText, tagOne
   * and tagTwo, and priceText and countText, so a swapped argument compiles silently.
   */
  public TagCardBinding(@NonNull ShapeLinearLayout rootView, @NonNull ImageView iconLeft,
      @NonNull ImageView iconRight, @NonNull ShapeTextView titleText,
      @NonNull ShapeTextView tagOne, @NonNull ShapeTextView tagTwo, @NonNull TextView priceText,
      @NonNull TextView countText) {
    this.rootView = rootView;
    this.countText = countText;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.priceText = priceText;
    this.tagOne = tagOne;
    this.tagTwo = tagTwo;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TagCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Required by the layout but not kept as a field.
      id = 2131231111;
      // Although it is not kept, this lookup runs first: without it, bind fails before any kept
      // child is searched.
      ConstraintLayout backgroundDecoration = ViewBindings.findChildViewById(rootView, id);
      if (backgroundDecoration == null) {
        break missingId;
      }

      id = 2131231113;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = 2131231114;
      ImageView iconRight = ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      // The cast comes after three lookups, so a missing decoration or icon is reported even when
      // the root has the wrong type.
      ShapeLinearLayout view = (ShapeLinearLayout) rootView;

      id = 2131231117;
      ShapeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Required by the layout but not kept as a field.
      id = 2131231119;
      // A missing view here fails bind, so it must stay in the layout even though nothing keeps a
      // reference to it.
      RotationTagTextView titleTextBackup = ViewBindings.findChildViewById(rootView, id);
      if (titleTextBackup == null) {
        break missingId;
      }

      id = 2131231121;
      ShapeTextView tagOne = ViewBindings.findChildViewById(rootView, id);
      if (tagOne == null) {
        break missingId;
      }

      id = 2131231122;
      ShapeTextView tagTwo = ViewBindings.findChildViewById(rootView, id);
      if (tagTwo == null) {
        break missingId;
      }

      id = 2131231124;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131231125;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The two checked-only views are left out; the remaining seven children go in lookup order
      // after the root.
      return new TagCardBinding(view, iconLeft, iconRight, titleText, tagOne, tagTwo, priceText,
          countText);
    }
    // id holds the ID of the first lookup that returned null, which getResourceName turns into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
