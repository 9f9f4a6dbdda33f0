/*
 * Holds typed references to the reader screen: a reading view, a refresh layout, a footer and the
 * nested control-overlay binding. No bind method is declared, so the caller builds each part,
 * including the nested binding, and passes it in. getRoot returns the ConstraintLayout root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratedor.oversea.comic.view.custom.ReadView;

public final class ReaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View footerView;

  @NonNull
  public final ReadView readView;

  /**
   * A whole nested binding rather than a view; its own fields reach the overlay controls.
   */
  @NonNull
  public final PlayerControlBinding playerBinding;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Parameters are ordered differently from the fields, with footerView last, so callers must
   * follow this signature.
   */
  public ReaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull PlayerControlBinding playerBinding, @NonNull ReadView readView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull View footerView) {
    this.rootView = rootView;
    this.footerView = footerView;
    this.readView = readView;
    this.playerBinding = playerBinding;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
