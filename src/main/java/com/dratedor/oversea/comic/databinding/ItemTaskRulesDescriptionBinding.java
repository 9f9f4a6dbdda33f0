/*
 * Wraps the inflated item_task_rules_description layout and its tv_rules text view. The inflate
 * overloads create the view tree and pass it to bind, which looks up the single child by ID and
 * builds the binding, or throws if the child is absent.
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

/** View binding of layout item_task_rules_description, in the pattern of the generated bindings. */
public final class ItemTaskRulesDescriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvRules;

  private ItemTaskRulesDescriptionBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvRules) {
    this.rootView = rootView;
    this.tvRules = tvRules;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskRulesDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskRulesDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_task_rules_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskRulesDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives a single exit for a failed lookup: breaking out skips the return and
    // reaches the throw, with id still holding the ID that was not found.
    missingId: {
      id = R.id.tv_rules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      return new ItemTaskRulesDescriptionBinding((ConstraintLayout) rootView, tvRules);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name so the exception
    // message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
