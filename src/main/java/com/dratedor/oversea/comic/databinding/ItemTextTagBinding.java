/*
 * Wraps the item_text_tag layout, whose whole tree is one ShapeTextView, so the root and the
 * textView field are the same object. bind skips any ID lookup and only checks and casts the view
 * it is given.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.dratedor.oversea.comic.R;
import com.hjq.shape.view.ShapeTextView;

/** View binding of layout item_text_tag, in the pattern of the generated bindings. */
public final class ItemTextTagBinding implements ViewBinding {
  @NonNull
  private final ShapeTextView rootView;

  @NonNull
  public final ShapeTextView textView;

  private ItemTextTagBinding(@NonNull ShapeTextView rootView, @NonNull ShapeTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public ShapeTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTextTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_text_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextTagBinding bind(@NonNull View rootView) {
    // Casting null succeeds without error in Java, so this check is what stops a binding from
    // being built around a null root; the message carries the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    ShapeTextView textView = (ShapeTextView) rootView;
    return new ItemTextTagBinding(textView, textView);
  }
}
