/*
 * Gives typed access to a banner layout. bind finds the one required pager child under the given
 * root and wraps the root and pager in a holder with final fields. getRoot returns that root for
 * attaching. A missing child ends in a NullPointerException that names the resource.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zhpan.bannerview.BannerViewPager;

public final class BannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BannerViewPager bannerPager;

  public BannerBinding(@NonNull ConstraintLayout rootView, @NonNull BannerViewPager bannerPager) {
    this.rootView = rootView;
    this.bannerPager = bannerPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a goto: a failed lookup breaks out with id still holding the ID that
    // failed, so the error path below can name it.
    missingId: {
      id = 2131230845;
      BannerViewPager bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      // The root is cast only after the pager is found, so a root that is not a ConstraintLayout
      // throws ClassCastException here instead of the missing-view error.
      return new BannerBinding((ConstraintLayout) rootView, bannerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
