/*
 * Binds a layout holding a horizontal list and its title. bind finds the two children by numeric
 * resource ID and wraps them with the root, or throws a NullPointerException naming the first one
 * not found.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dratedor.oversea.comic.view.custom.HorizontalRecyclerView;

/**
 * 横向列表+标题
 */
public final class HorizontalListBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final HorizontalRecyclerView horizontalList;
    public final TextView title;

    public HorizontalListBinding(final ConstraintLayout rootView, final HorizontalRecyclerView horizontalList, final TextView title) {
        this.rootView = rootView;
        this.horizontalList = horizontalList;
        this.title = title;
    }

    public static HorizontalListBinding bind(final View view) {
        // id is set to each ID just before its lookup, so if the title lookup fails, the message
        // names the title's ID rather than the list's.
        int id = 2131231426;
        final HorizontalRecyclerView horizontalList = (HorizontalRecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231426);
        if (horizontalList != null) {
            id = 2131231645;
            final TextView title = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131231645);
            if (title != null) {
                // The root is cast only after both children are found, so a root that is not a
                // ConstraintLayout throws ClassCastException here.
                return new HorizontalListBinding((ConstraintLayout) view, horizontalList, title);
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
