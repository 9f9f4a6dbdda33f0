package com.dratedor.oversea.comic.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.hjq.shape.view.ShapeTextView;
import com.hjq.shape.view.ShapeView;

/** View binding of layout dialog_catalog. Its callers look the views up themselves and hand them to the constructor. */
public final class DialogCatalogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public final ImageView ivScrollTop;

  public final RecyclerView rvComicCatalog;

  public final TextView tvChapterCount;

  public final TextView tvTitle;

  public final ShapeTextView btnConfirm;

  public final ShapeView viewClose;

  /** Which of the merged callers built this binding; 0 for the full constructor. */
  public final int kind;

  public DialogCatalogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivScrollTop, @NonNull RecyclerView rvComicCatalog, @NonNull TextView tvChapterCount, @NonNull TextView tvTitle, @NonNull ShapeTextView btnConfirm, @NonNull ShapeView viewClose, int kind) {
    this.rootView = rootView;
    this.ivScrollTop = ivScrollTop;
    this.rvComicCatalog = rvComicCatalog;
    this.tvChapterCount = tvChapterCount;
    this.tvTitle = tvTitle;
    this.btnConfirm = btnConfirm;
    this.viewClose = viewClose;
    this.kind = kind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
