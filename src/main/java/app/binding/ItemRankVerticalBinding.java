/*
 * Binds a vertical ranking item holding a cover image, a title and an author text under a
 * ConstraintLayout root. bind fills all three from an inflated view and throws on the first
 * missing child, so a returned object has no null fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratedor.oversea.comic.view.custom.RoundImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemRankVerticalBinding implements ViewBinding {
    public final RoundImageView coverImage;
    public final TextView titleView;
    public final TextView authorView;
    public final ConstraintLayout rootView;

    public ItemRankVerticalBinding(ConstraintLayout rootView, RoundImageView coverImage,
                                    TextView titleView, TextView authorView) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.titleView = titleView;
        this.authorView = authorView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Precondition: rootView must be a ConstraintLayout, since it is cast before the lookups; a
     * child of the wrong class also fails with ClassCastException at its own cast.
     */
    public static ItemRankVerticalBinding bind(View rootView) {
        ConstraintLayout root = (ConstraintLayout) rootView;
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // Lookups run cover, title, author; the first null jumps past the return with id naming
        // that view, e.g. a missing author leaves id at the last id tried.
        missingId: {
            id = 2131231164;
            RoundImageView coverImage = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = 2131231739;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131231776;
            TextView authorView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (authorView == null) {
                break missingId;
            }

            return new ItemRankVerticalBinding(root, coverImage, titleView,
                    authorView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
