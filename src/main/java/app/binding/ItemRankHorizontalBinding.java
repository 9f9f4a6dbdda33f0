/*
 * Binds a ranking list row: bind takes an inflated row whose root is a ConstraintLayout, finds the
 * cover, title, author and score children by resource id, and wraps them in one immutable holder.
 * If any child is absent, bind throws instead of returning a partly filled object, so callers can
 * read every field without null checks.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratedor.oversea.comic.view.custom.RoundImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemRankHorizontalBinding implements ViewBinding {
    public final RoundImageView coverImage;
    public final TextView titleView;
    public final TextView authorView;
    public final TextView scoreView;
    public final ConstraintLayout rootView;

    public ItemRankHorizontalBinding(ConstraintLayout rootView, RoundImageView coverImage,
                                      TextView titleView, TextView authorView, TextView scoreView) {
        this.rootView = rootView;
        this.coverImage = coverImage;
        this.titleView = titleView;
        this.authorView = authorView;
        this.scoreView = scoreView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The root is cast before any lookup, so a root that is not a ConstraintLayout fails with
     * ClassCastException rather than with the missing-view error.
     */
    public static ItemRankHorizontalBinding bind(View rootView) {
        ConstraintLayout root = (ConstraintLayout) rootView;
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // Each break leaves the block with id still set to the id just tried; e.g. if the title
        // lookup fails, id holds the title id and the cover found earlier is discarded.
        missingId: {
            id = 2131231164;
            RoundImageView coverImage = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = 2131231776;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = 2131231739;
            TextView authorView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (authorView == null) {
                break missingId;
            }

            id = 2131231749;
            TextView scoreView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scoreView == null) {
                break missingId;
            }

            return new ItemRankHorizontalBinding(root, coverImage, titleView,
                    authorView, scoreView);
        }
        // getResourceName turns the id into a readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
