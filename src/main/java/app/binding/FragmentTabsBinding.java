/*
 * Groups a tab strip, a ViewPager2, a top bar background and an action text under a
 * ConstraintLayout root. The constructor is the only way to build it, so every view is found
 * elsewhere and passed in, and getRoot returns the root given there.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentTabsBinding implements ViewBinding {
    public final TabLayout tabLayout;
    public final ConstraintLayout rootView;
    public final View bgTopBar;
    public final TextView actionText;
    public final ViewPager2 viewPager;

    public FragmentTabsBinding(ConstraintLayout rootView, View bgTopBar, TextView actionText,
                            TabLayout tabLayout, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.bgTopBar = bgTopBar;
        this.actionText = actionText;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
