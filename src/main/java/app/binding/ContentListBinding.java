/*
 * Holds typed references to a list screen: a state container root, a refresh layout and a recycler
 * view. No bind method is declared here, so callers must supply every view to the constructor.
 * getRoot returns the StateLayout given as rootView.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drake.statelayout.StateLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ContentListBinding implements ViewBinding {
  @NonNull
  public final StateLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final StateLayout stateLayout;

  /**
   * Stores the references exactly as given. rootView and stateLayout are separate parameters, and
   * nothing here requires them to be the same view.
   */
  public ContentListBinding(@NonNull StateLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull StateLayout stateLayout) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.stateLayout = stateLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
