package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratedor.oversea.comic.view.custom.RoundImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Uses the same four child ids as ItemRankHorizontalBinding. bind() fails on the first absent one
 * in the order cover, title, author, score.
 */
public final class ItemRankHorizontalVerticalPictureBinding implements ViewBinding {
    public final RoundImageView coverImage;
    public final TextView titleView;
    public final TextView authorView;
    public final TextView scoreView;
    public final ConstraintLayout rootView;

    public ItemRankHorizontalVerticalPictureBinding(ConstraintLayout rootView,
                                                     RoundImageView coverImage, TextView titleView, TextView authorView, TextView scoreView) {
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
     * A root of another layout class fails at this cast with ClassCastException. That happens
     * before any child is checked.
     */
    public static ItemRankHorizontalVerticalPictureBinding bind(View rootView) {
        ConstraintLayout root = (ConstraintLayout) rootView;
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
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

            id = 2131231749;
            TextView authorView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (authorView == null) {
                break missingId;
            }

            id = 2131231776;
            TextView scoreView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (scoreView == null) {
                break missingId;
            }

            // This is reached only when all four lookups returned non-null, so every field of the
            // binding is non-null.
            return new ItemRankHorizontalVerticalPictureBinding(root,
                    coverImage, titleView, authorView, scoreView);
        }
        // id holds whichever lookup broke out. The message carries its resource entry name, not
        // the number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
