/*
 * Holds the account deletion layout's root and nine child views. Both inflate forms inflate the
 * layout detached and end in bind. bind looks up each child by id in a fixed order, and the first
 * child that is absent stops the lookup. That id's resource name then goes into a
 * NullPointerException, so a layout missing any of these ids fails at bind rather than at a later
 * use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dratedor.oversea.comic.R;

/** View binding of layout activity_vanish (the account deletion screen), in the pattern of the generated bindings. */
public final class AccountDeleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etDeleteReason;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvDeleteAccountConfirm;

  @NonNull
  public final TextView tvDeleteReasonNum;

  @NonNull
  public final View viewTopBar;

  /** The signed-in account's panel (avatar, name, id number), filled by feedback.DispatchLambda kind 17. */
  @NonNull
  public final View accountPanel;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView idNumberText;

  /**
   * Private, so instances come only from bind, and only after every view was found, which leaves
   * no field null.
   */
  private AccountDeleteBinding(@NonNull LinearLayout rootView, @NonNull EditText etDeleteReason, @NonNull ImageView ivBack, @NonNull TextView tvDeleteAccountConfirm, @NonNull TextView tvDeleteReasonNum, @NonNull View viewTopBar, @NonNull View accountPanel, @NonNull ImageView ivAvatar, @NonNull TextView text3, @NonNull TextView idNumberText) {
    this.rootView = rootView;
    this.etDeleteReason = etDeleteReason;
    this.ivBack = ivBack;
    this.tvDeleteAccountConfirm = tvDeleteAccountConfirm;
    this.tvDeleteReasonNum = tvDeleteReasonNum;
    this.viewTopBar = viewTopBar;
    this.accountPanel = accountPanel;
    this.ivAvatar = ivAvatar;
    this.text3 = text3;
    this.idNumberText = idNumberText;
  }

  /** The reason's character count, under the name the text watcher uses. */
  @NonNull
  public TextView getCharCountText() {
    // Returns the same view as tvDeleteReasonNum, with no second lookup.
    return tvDeleteReasonNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent layout params and is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDeleteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true, so the root is added by addView below. A null
    // parent with attachToParent true then throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_vanish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDeleteBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the missing
    // view's id. Success returns from inside the block, so code after it runs only on failure.
    missingId: {
      id = R.id.et_delete_reason;
      EditText etDeleteReason = ViewBindings.findChildViewById(rootView, id);
      if (etDeleteReason == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_delete_account_confirm;
      TextView tvDeleteAccountConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteAccountConfirm == null) {
        break missingId;
      }

      id = R.id.tv_delete_reason_num;
      TextView tvDeleteReasonNum = ViewBindings.findChildViewById(rootView, id);
      if (tvDeleteReasonNum == null) {
        break missingId;
      }

      id = R.id.view_top_bar;
      View viewTopBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBar == null) {
        break missingId;
      }

      id = R.id.account_panel;
      // Typed as plain View, so a view of any class with this id binds.
      View accountPanel = ViewBindings.findChildViewById(rootView, id);
      if (accountPanel == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.id_number_text;
      TextView idNumberText = ViewBindings.findChildViewById(rootView, id);
      if (idNumberText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root, and any other root type throws ClassCastException
      // here.
      return new AccountDeleteBinding((LinearLayout) rootView, etDeleteReason, ivBack, tvDeleteAccountConfirm, tvDeleteReasonNum, viewTopBar, accountPanel, ivAvatar, text3, idNumberText);
    }
    // getResourceName gives the full "package:type/entry" form of the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
