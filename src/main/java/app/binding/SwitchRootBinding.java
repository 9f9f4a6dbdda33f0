/*
 * Holds a root and an icon with an integer variant. getRoot returns rootView whatever variant
 * holds, because the switch maps case 0 and every other value to it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class SwitchRootBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView icon;
    /**
     * Set once in the constructor and read only by getRoot.
     */
    public final int variant;

    public SwitchRootBinding(final ConstraintLayout rootView, final ImageView icon, final View view, final int variant) {
        this.variant = variant;
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    public final View getRoot() {
        // 各变体使用同一个根布局
        switch (this.variant) {
            case 0:
            default:
                return this.rootView;
        }
    }
}
