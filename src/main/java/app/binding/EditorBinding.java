/*
 * Holds the views of a text input row as final fields set once, with getRoot returning the
 * ConstraintLayout root. There is no inflate or bind here, so the caller supplies every view to
 * the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.view.ShapeTextView;
import com.dratedor.oversea.comic.view.custom.RoundImageView;

/**
 * 文本输入框+左图标+标题
 */
public final class EditorBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText input;
    public final RoundImageView avatar;
    /**
     * leadingIcon and trailingIcon are both ImageView, and title, hint and text3 are all TextView,
     * so the constructor's argument order alone decides which view each field gets.
     */
    public final ImageView leadingIcon;
    public final ImageView trailingIcon;
    public final ShapeTextView submitButton;
    public final TextView title;
    public final TextView hint;
    public final TextView text3;
    public final View divider;

    public EditorBinding(final ConstraintLayout rootView, final EditText input, final RoundImageView avatar, final ImageView leadingIcon, final ImageView trailingIcon, final ShapeTextView submitButton, final TextView title, final TextView hint, final TextView text3, final View divider) {
        this.rootView = rootView;
        this.input = input;
        this.avatar = avatar;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.submitButton = submitButton;
        this.title = title;
        this.hint = hint;
        this.text3 = text3;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
