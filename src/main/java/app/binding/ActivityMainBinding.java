package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * 底部导航
 */
public final class ActivityMainBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Fields are final and set once. container is a FrameLayout, so views added to it stack on top
     * of each other.
     */
    public final ConstraintLayout rootView;
    public final FrameLayout container;
    public final BottomNavigationView navView;

    public ActivityMainBinding(final ConstraintLayout rootView, final FrameLayout container, final BottomNavigationView navView) {
        this.rootView = rootView;
        this.container = container;
        this.navView = navView;
    }

    /**
     * Returns the outer ConstraintLayout.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
