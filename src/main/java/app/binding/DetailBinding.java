/*
 * Holds the detail page's seventeen child views and its root as final fields set once, with
 * getRoot returning the ConstraintLayout root. There is no bind method here, so the caller passes
 * every view to the constructor.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.statelayout.StateLayout;
import com.hjq.shape.view.ShapeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.dratedor.oversea.comic.view.custom.RoundImageView;
import com.youth.banner.Banner;

/**
 * 详情页
 */
public final class DetailBinding implements androidx.viewbinding.ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView background;
    public final ImageView avatar;
    public final RoundImageView thumbnail;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView list;
    /**
     * list and list2 are separate RecyclerViews, and each needs its own adapter and layout
     * manager.
     */
    public final RecyclerView list2;
    public final StateLayout stateLayout;
    /**
     * stateLayout and stateLayout2 are separate StateLayout instances, so switching one does not
     * change the other.
     */
    public final StateLayout stateLayout2;
    public final ShapeTextView button;
    public final TextView title;
    public final TextView subtitle;
    public final TextView label;
    public final ShapeTextView button2;
    public final TextView text1;
    public final TextView text2;
    public final ShapeTextView button3;
    public final Banner banner;

    /**
     * Many neighbouring parameters share a type: list and list2, stateLayout and stateLayout2, the
     * TextViews title, subtitle and label, text1 and text2, and the three ShapeTextView buttons. A
     * swapped argument among these still compiles and binds the wrong view to the field.
     */
    public DetailBinding(final ConstraintLayout rootView, final ImageView background, final ImageView avatar, final RoundImageView thumbnail, final SmartRefreshLayout refreshLayout, final RecyclerView list, final RecyclerView list2, final StateLayout stateLayout, final StateLayout stateLayout2, final ShapeTextView button, final TextView title, final TextView subtitle, final TextView label, final ShapeTextView button2, final TextView text1, final TextView text2, final ShapeTextView button3, final Banner banner) {
        this.rootView = rootView;
        this.background = background;
        this.avatar = avatar;
        this.thumbnail = thumbnail;
        this.refreshLayout = refreshLayout;
        this.list = list;
        this.list2 = list2;
        this.stateLayout = stateLayout;
        this.stateLayout2 = stateLayout2;
        this.button = button;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.button2 = button2;
        this.text1 = text1;
        this.text2 = text2;
        this.button3 = button3;
        this.banner = banner;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
