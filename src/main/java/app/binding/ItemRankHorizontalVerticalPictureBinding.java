/*
 * Binds a ranking row with cover, description, rank and title views under a ConstraintLayout root,
 * built either directly through the constructor or from an inflated view through bind. bind
 * succeeds only when all four children are present and castable to the declared types; otherwise
 * it throws, so the fields are never null after bind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratedor.oversea.comic.view.custom.RoundImageView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Uses the same four child ids as ItemRankHorizontalBinding. bind() fails on the first absent one
 * in the order cover, description, rank, title.
 */
public final class ItemRankHorizontalVerticalPictureBinding implements ViewBinding {
    public final RoundImageView ivCover;
    public final TextView tvDesc;
    public final TextView tvRank;
    public final TextView tvTitle;
    public final ConstraintLayout rootView;

    public ItemRankHorizontalVerticalPictureBinding(ConstraintLayout rootView,
                                                     RoundImageView ivCover, TextView tvDesc, TextView tvRank, TextView tvTitle) {
        this.rootView = rootView;
        this.ivCover = ivCover;
        this.tvDesc = tvDesc;
        this.tvRank = tvRank;
        this.tvTitle = tvTitle;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Casting the root first means a root of any other type throws ClassCastException before the
     * child lookups run.
     */
    public static ItemRankHorizontalVerticalPictureBinding bind(View rootView) {
        ConstraintLayout root = (ConstraintLayout) rootView;
        // Each required child is looked up in turn; the first missing id is reported.
        int id;
        // Breaking out of this block skips the return and leaves id at the id that just failed;
        // e.g. a missing rank view leaves the rank id in id, and the cover and description found
        // earlier are dropped.
        missingId: {
            id = 2131231164;
            RoundImageView ivCover = (RoundImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = 2131231739;
            TextView tvDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvDesc == null) {
                break missingId;
            }

            id = 2131231749;
            TextView tvRank = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvRank == null) {
                break missingId;
            }

            id = 2131231776;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new ItemRankHorizontalVerticalPictureBinding(root,
                    ivCover, tvDesc, tvRank, tvTitle);
        }
        // The message carries the resource name of that id, not its number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
