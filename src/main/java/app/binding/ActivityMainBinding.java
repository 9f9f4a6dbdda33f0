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
     * Fields are final and set once. fragmentContainer is a FrameLayout, so views added to it stack on top
     * of each other.
     */
    public final ConstraintLayout rootView;
    public final FrameLayout fragmentContainer;
    public final BottomNavigationView navView;

    public ActivityMainBinding(final ConstraintLayout rootView, final FrameLayout fragmentContainer, final BottomNavigationView navView) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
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
