/*
 * Holds a shaped list, a title button and a footer with the ConstraintLayout root, and exposes
 * them again through getters with other names.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.hjq.shape.layout.ShapeRecyclerView;
import com.hjq.shape.view.ShapeTextView;

/**
 * 带标题和底部视图的shape列表
 */
public final class ShapeListBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * A ShapeRecyclerView, also handed out by getRvSwitchLanguage.
     */
    public final ShapeRecyclerView list;
    public final ShapeTextView title;
    public final View footer;

    public ShapeListBinding(final ConstraintLayout rootView, final ShapeRecyclerView list, final ShapeTextView title, final View footer) {
        this.rootView = rootView;
        this.list = list;
        this.title = title;
        this.footer = footer;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /** The views under the names the language screen (SwitchLanguageActivity) reads them. */
    public final ShapeRecyclerView getRvSwitchLanguage() {
        return this.list;
    }

    /**
     * Returns title, the same view getButton returns, so both names reach one ShapeTextView.
     */
    public final ShapeTextView getTvSwitchLanguageConfirm() {
        return this.title;
    }

    public final ShapeTextView getButton() {
        return this.title;
    }

    /**
     * Returns footer, so the top-bar name and the footer field refer to one view.
     */
    public final View getViewTopBar() {
        return this.footer;
    }
}
