/*
 * Holds a card form's views as final fields set once, with getRoot returning the plain
 * ConstraintLayout root. shapeContainer is a separate ShapeConstraintLayout held alongside the
 * root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.hjq.shape.layout.ShapeConstraintLayout;
import com.hjq.shape.view.ShapeTextView;
import com.dratedor.oversea.comic.view.custom.HorizontalRecyclerView;

/**
 * 卡片表单，图标+横向列表+文本+按钮
 */
public final class ShapeFormBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Held apart from rootView, so it is a different view from the one getRoot returns.
     */
    public final ShapeConstraintLayout shapeContainer;
    /**
     * Two constraint Groups; setting one's visibility changes every view it references.
     */
    public final Group group;
    public final Group secondGroup;
    public final ImageView startIcon;
    public final ImageView endIcon;
    public final HorizontalRecyclerView horizontalList;
    public final TextView title;
    public final ShapeTextView shapeButton;

    public final TextView text2;
    public final ShapeTextView shapeButton2;
    public final TextView caption;
    public final ShapeTextView shapeButton3;

    /**
     * Arguments bind by position. The TextViews title, text2 and caption, the three ShapeTextView
     * buttons, and the ImageViews startIcon and endIcon each share a type, so a swapped argument
     * compiles and lands in the wrong field.
     */
    public ShapeFormBinding(final ConstraintLayout rootView, final ShapeConstraintLayout shapeContainer, final Group group, final Group secondGroup, final Group thirdGroup, final ImageView startIcon, final ImageView endIcon, final HorizontalRecyclerView horizontalList, final TextView title, final ShapeTextView shapeButton, final TextView label1, final TextView label2, final TextView label3, final TextView text2, final ShapeTextView shapeButton2, final TextView caption, final ShapeTextView shapeButton3) {
        this.rootView = rootView;
        this.shapeContainer = shapeContainer;
        this.group = group;
        this.secondGroup = secondGroup;
        this.startIcon = startIcon;
        this.endIcon = endIcon;
        this.horizontalList = horizontalList;
        this.title = title;
        this.shapeButton = shapeButton;
        this.text2 = text2;
        this.shapeButton2 = shapeButton2;
        this.caption = caption;
        this.shapeButton3 = shapeButton3;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
