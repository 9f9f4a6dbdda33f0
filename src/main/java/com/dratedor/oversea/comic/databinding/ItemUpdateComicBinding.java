/*
 * Wraps the inflated item_update_comic layout, a LinearLayout root around the rv_update_comic
 * RecyclerView. inflate creates the tree, optionally adds it to a parent, and passes the root to
 * bind, which finds the list by ID and throws a NullPointerException naming it if it is absent.
 */
package com.dratedor.oversea.comic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** View binding of layout item_update_comic, in the pattern of the generated bindings. */
public final class ItemUpdateComicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvUpdateComic;

  private ItemUpdateComicBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvUpdateComic) {
    this.rootView = rootView;
    this.rvUpdateComic = rvUpdateComic;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUpdateComicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUpdateComicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the call returns the inflated
    // LinearLayout, not the parent, and bind receives the correct root.
    View root = inflater.inflate(R.layout.item_update_comic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUpdateComicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_update_comic;
      RecyclerView rvUpdateComic = ViewBindings.findChildViewById(rootView, id);
      if (rvUpdateComic == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root class makes this cast throw
      // ClassCastException.
      return new ItemUpdateComicBinding((LinearLayout) rootView, rvUpdateComic);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
