/*
 * Binds a shaped header. bind requires an image child and a button child by numeric resource ID
 * and wraps the button with the root, throwing NullPointerException naming the first ID not found.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * 自定义大框和按钮
 */
public final class ShapeHeaderBinding implements androidx.viewbinding.ViewBinding {
    public final ShapeConstraintLayout rootView;
    public final ShapeTextView button;

    public ShapeHeaderBinding(final ShapeConstraintLayout rootView, final ShapeTextView button) {
        this.rootView = rootView;
        this.button = button;
    }

    public static ShapeHeaderBinding bind(final View view) {
        int id = 2131231178;
        // The image view only has to exist; it is checked but not kept in any field.
        if ((ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231178) != null) {
            id = 2131231700;
            final ShapeTextView button = (ShapeTextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231700);
            if (button != null) {
                // The root is cast to ShapeConstraintLayout rather than the ConstraintLayout most
                // bindings here use, so any other root type throws ClassCastException.
                return new ShapeHeaderBinding((ShapeConstraintLayout) view, button);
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
