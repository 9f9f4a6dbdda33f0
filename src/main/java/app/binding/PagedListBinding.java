/*
 * Builds typed access to a paged layout whose root is a PageRefreshLayout. inflate creates the
 * layout from resources and hands the new root to bind. bind checks three required children in
 * order and reports the first missing one by resource name. It then casts the root, which fills
 * both rootView and refreshLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.drake.brv.PageRefreshLayout;
import com.hjq.shape.view.ShapeTextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

public final class PagedListBinding implements ViewBinding {
  @NonNull
  public final PageRefreshLayout rootView;

  @NonNull
  public final ShapeTextView tvOpenVip;

  @NonNull
  public final ConstraintLayout vipBanner;

  @NonNull
  public final PageRefreshLayout refreshLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public PagedListBinding(@NonNull PageRefreshLayout rootView,
      @NonNull ShapeTextView tvOpenVip, @NonNull ConstraintLayout vipBanner,
      @NonNull PageRefreshLayout refreshLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tvOpenVip = tvOpenVip;
    this.vipBanner = vipBanner;
    this.refreshLayout = refreshLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static PagedListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagedListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly; passing parent still lets the inflater build layout
    // params for the root from that parent.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    // Attachment happens here instead, after inflation, by adding the root to parent as its last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    // The new root is handed to bind, so a layout missing a required child fails here with the
    // missing-view exception.
    return bind(root);
  }

  /** The root is the refresh layout itself, so rootView and refreshLayout are the same view. */
  @NonNull
  public static PagedListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // These lookups run before the root cast, so a missing child is reported even if the root
      // has the wrong type.
      id = R.id.tv_open_vip;
      ShapeTextView tvOpenVip = ViewBindings.findChildViewById(rootView, id);
      if (tvOpenVip == null) {
        break missingId;
      }
      id = R.id.vip_banner;
      ConstraintLayout vipBanner = ViewBindings.findChildViewById(rootView, id);
      if (vipBanner == null) {
        break missingId;
      }
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }
      // A root that is not a PageRefreshLayout throws ClassCastException here, after all three
      // children were found.
      PageRefreshLayout refreshLayout = (PageRefreshLayout) rootView;
      return new PagedListBinding(refreshLayout, tvOpenVip, vipBanner, refreshLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
