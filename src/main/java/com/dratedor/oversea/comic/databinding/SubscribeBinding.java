package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;

/** View binding of layout subscribe. Its callers look the views up themselves and hand them to the constructor. */
public final class SubscribeBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  public final ImageView ivClose;

  public final ImageView ivSubscribe;

  public SubscribeBinding(@NonNull ShapeConstraintLayout rootView, @NonNull ImageView ivClose, @NonNull ImageView ivSubscribe) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivSubscribe = ivSubscribe;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }
}
