/*
 * Holds the root, the go-to-read group, the exit image and the cancel button of the exit-retention
 * dialog; callers look the views up and pass them in.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;

/** View binding of layout dialog_exit_retention. Its callers look the views up themselves and hand them to the constructor. */
public final class ExitRetentionBinding implements ViewBinding {
  @NonNull
  public final ShapeConstraintLayout rootView;

  /**
   * A ConstraintLayout Group applies its visibility to all the views it references, so hiding it
   * hides every view in that group at once.
   */
  public final Group groupGoToRead;

  public final ImageView ivExit;

  public final ShapeTextView tvExitCancel;

  public ExitRetentionBinding(@NonNull ShapeConstraintLayout rootView, @NonNull Group groupGoToRead, @NonNull ImageView ivExit, @NonNull ShapeTextView tvExitCancel) {
    this.rootView = rootView;
    this.groupGoToRead = groupGoToRead;
    this.ivExit = ivExit;
    this.tvExitCancel = tvExitCancel;
  }

  @Override
  @NonNull
  public ShapeConstraintLayout getRoot() {
    return rootView;
  }
}
