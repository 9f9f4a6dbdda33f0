package app.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public abstract class BaseImageView extends AppCompatImageView {
    /**
     * Passes a null context and null attribute set to the parent constructor.
     */
    protected BaseImageView() {
        super((Context) null, (AttributeSet) null);
    }
}
