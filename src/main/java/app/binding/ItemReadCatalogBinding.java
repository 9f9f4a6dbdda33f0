/*
 * Binds a reader catalog row made of an icon, a ShapeTextView label and a title under a
 * ConstraintLayout root. bind resolves the three children from an inflated view in that order and
 * builds the holder only when all of them exist; a missing one ends in an exception naming its
 * resource.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.view.ShapeTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemReadCatalogBinding implements ViewBinding {
    public final ImageView iconView;
    public final ShapeTextView labelView;
    public final TextView titleView;
    public final ConstraintLayout rootView;

    public ItemReadCatalogBinding(ConstraintLayout rootView, ImageView iconView,
                                   ShapeTextView labelView, TextView titleView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelView = labelView;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The root cast comes first, so passing a root of another layout type fails before any child
     * is searched.
     */
    public static ItemReadCatalogBinding bind(View rootView) {
        ConstraintLayout root = (ConstraintLayout) rootView;
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // A break exits with id equal to the failing id; if only the label is missing, id holds
        // the label id and the icon already found is discarded.
        missingId: {
            id = 2131231186;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = 2131231752;
            ShapeTextView labelView = (ShapeTextView) ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            id = 2131231776;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new ItemReadCatalogBinding(root, iconView, labelView,
                    titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
