/*
 * Binds a see-more screen: a back icon, a SmartRefreshLayout, a RecyclerView, a StateLayout and a
 * top bar view under a ConstraintLayout root. inflate builds the layout and passes it to bind,
 * which finds each child by its R.id. bind then returns a fully filled holder or throws on the
 * first child that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

public final class SeeMoreBinding implements ViewBinding {
    public final ImageView ivBack;
    public final SmartRefreshLayout srlRefresh;
    public final RecyclerView rvSeeMore;
    public final StateLayout stateLayout;
    public final ConstraintLayout rootView;
    public final View viewTopBar;

    public SeeMoreBinding(ConstraintLayout rootView, ImageView ivBack,
                           SmartRefreshLayout srlRefresh, RecyclerView rvSeeMore, StateLayout stateLayout, View viewTopBar) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.srlRefresh = srlRefresh;
        this.rvSeeMore = rvSeeMore;
        this.stateLayout = stateLayout;
        this.viewTopBar = viewTopBar;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

  @NonNull
  public static SeeMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeeMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by hand afterwards so that bind
    // receives the inflated root itself, not the parent that inflate returns when it attaches.
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_see_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeeMoreBinding bind(@NonNull View rootView) {
    int id;
    // The order is back icon, refresh layout, list, state layout, top bar; the first null exits
    // with id still naming that view.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }
      id = R.id.srl_refresh;
      SmartRefreshLayout srlRefresh = ViewBindings.findChildViewById(rootView, id);
      if (srlRefresh == null) {
        break missingId;
      }
      id = R.id.rv_see_more;
      RecyclerView rvSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (rvSeeMore == null) {
        break missingId;
      }
      id = R.id.state_layout;
      StateLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }
      id = R.id.view_top_bar;
      View viewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBar == null) {
        break missingId;
      }
      // Here the root is cast only after all children are found, so a missing child is reported
      // even when the root is not a ConstraintLayout.
      return new SeeMoreBinding((ConstraintLayout) rootView, ivBack, srlRefresh, rvSeeMore, stateLayout, viewTopBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
