package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.brv.PageRefreshLayout;
import com.hjq.shape.view.ShapeTextView;

/**
 * rootView and refreshLayout are both PageRefreshLayout but are kept as separate arguments.
 * getRoot returns rootView, so that argument decides what gets attached.
 */
public final class PagedListBinding implements ViewBinding {
  @NonNull
  public final PageRefreshLayout rootView;

  @NonNull
  public final ShapeTextView actionButton;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public PagedListBinding(@NonNull PageRefreshLayout rootView,
      @NonNull ShapeTextView actionButton, @NonNull ConstraintLayout contentLayout,
      @NonNull PageRefreshLayout refreshLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
