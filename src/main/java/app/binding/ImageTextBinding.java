/*
 * Binds a layout of one icon and one text view. bind looks both up by numeric resource ID and
 * returns a new instance, or throws a NullPointerException naming the ID that was not found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 图标+文本
 */
public final class ImageTextBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView icon;
    public final TextView text;

    public ImageTextBinding(final ConstraintLayout rootView, final ImageView icon, final TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    public static ImageTextBinding bind(final View view) {
        // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
        // ClassCastException even when both children exist.
        final ConstraintLayout layout = (ConstraintLayout) view;
        int id = 2131231148;
        final ImageView icon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231148);
        if (icon != null) {
            // Reached only after the icon is found, so a failure from here on reports the text
            // view's ID.
            id = 2131231776;
            final TextView text = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231776);
            if (text != null) {
                return new ImageTextBinding(layout, icon, text);
            }
        }

        final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
