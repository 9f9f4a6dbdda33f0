/*
 * Holds an icon, title, divider and content container as final fields set once, with getRoot
 * returning the ConstraintLayout root; callers pass each view to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 图标+文本+内容区
 */
public final class IconFrameBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView icon;
    public final TextView title;
    public final View divider;
    /**
     * A FrameLayout, so views added to it stack on top of each other.
     */
    public final FrameLayout container;

    public IconFrameBinding(final ConstraintLayout rootView, final ImageView icon, final TextView title, final View divider, final FrameLayout container) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.divider = divider;
        this.container = container;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
