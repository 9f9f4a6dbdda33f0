/*
 * Pairs a rounded avatar image with a title text under a ConstraintLayout root. bind looks up the
 * avatar first and the title second, returning an object only when both are found and otherwise
 * throwing with the resource name of the first one absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratedor.oversea.comic.view.custom.RoundImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class RoundImageTextBinding implements ViewBinding {
    public final RoundImageView avatarImage;
    public final TextView titleView;
    public final ConstraintLayout rootView;

    public RoundImageTextBinding(ConstraintLayout rootView, RoundImageView avatarImage,
                                  TextView titleView) {
        this.rootView = rootView;
        this.avatarImage = avatarImage;
        this.titleView = titleView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout; the cast runs before the lookups, so a wrong root type
     * throws ClassCastException, not the missing-view error.
     */
    public static RoundImageTextBinding bind(View rootView) {
        ConstraintLayout root = (ConstraintLayout) rootView;
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // If the avatar is missing, the title is never searched, so the message can only ever name
        // one view.
        missingId: {
            id = 2131231181;
            RoundImageView avatarImage = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            id = 2131231645;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new RoundImageTextBinding(root, avatarImage, titleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
