/*
 * Holds the views of a screen with a back icon, a task list and a top bar view as public final
 * fields. It has no inflate or bind, so a caller must find all four views itself and pass them to
 * the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ActivityTaskCenterBinding implements ViewBinding {
    public final ImageView ivBack;
    public final RecyclerView rvTask;
    public final ConstraintLayout rootView;
    public final View viewTopBar;

    public ActivityTaskCenterBinding(ConstraintLayout rootView, ImageView ivBack,
                             RecyclerView rvTask, View viewTopBar) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.rvTask = rvTask;
        this.viewTopBar = viewTopBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
