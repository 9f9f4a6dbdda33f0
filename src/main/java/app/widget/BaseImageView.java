package app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public abstract class BaseImageView extends AppCompatImageView {
    /**
     * Passes the context and attribute set that the view is built with to the parent constructor.
     */
    protected BaseImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
