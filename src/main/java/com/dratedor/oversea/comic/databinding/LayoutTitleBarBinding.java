/*
 * Wraps the inflated layout_title_bar layout, a ConstraintLayout root with the cl_title_back
 * container and the tv_title text view. inflate creates the tree and hands its root to bind, which
 * finds both children and builds the binding, or throws a NullPointerException naming whichever is
 * missing first.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** View binding of layout layout_title_bar, in the pattern of the generated bindings. */
public final class LayoutTitleBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitleBack;

  @NonNull
  public final TextView tvTitle;

  private LayoutTitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTitleBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitleBack = clTitleBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTitleBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but attachToRoot false returns the title bar root itself, not the
    // parent, while still applying the parent's layout params.
    View root = inflater.inflate(R.layout.layout_title_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTitleBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cl_title_back;
      // cl_title_back is typed ConstraintLayout, so a view of another class under that ID throws
      // ClassCastException at this assignment rather than a NullPointerException.
      ConstraintLayout clTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (clTitleBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root cast requires the layout's top element
      // to be a ConstraintLayout.
      return new LayoutTitleBarBinding((ConstraintLayout) rootView, clTitleBack, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
