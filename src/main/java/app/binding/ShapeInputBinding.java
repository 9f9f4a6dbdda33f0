/*
 * Holds a bordered input's views as final fields set once, with getRoot returning the
 * ConstraintLayout root; callers pass each view to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.view.ShapeEditText;
import com.hjq.shape.view.ShapeTextView;

/**
 * 带圆角边框的自定义输入框
 */
public final class ShapeInputBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * input is a ShapeEditText and editText is a plain EditText. They are two separate fields, so
     * reading one does not read the other's text.
     */
    public final ShapeEditText input;
    public final EditText editText;
    public final ImageView icon;

    public final ShapeTextView actionButton;
    public final TextView label;
    /**
     * A plain View, so any view type may be passed.
     */
    public final View divider;

    public ShapeInputBinding(final ConstraintLayout rootView, final ShapeEditText input, final EditText editText, final ImageView icon, final ShapeTextView actionButton, final TextView label, final View divider) {
        this.rootView = rootView;
        this.input = input;
        this.editText = editText;
        this.icon = icon;
        this.actionButton = actionButton;
        this.label = label;
        this.divider = divider;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
