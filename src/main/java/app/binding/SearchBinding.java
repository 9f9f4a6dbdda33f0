package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 搜索
 */
public final class SearchBinding implements androidx.viewbinding.ViewBinding {
    /**
     * Fields are final and set once. historyGroup, resultGroup and emptyGroup are constraint
     * Groups, so setting one's visibility changes every view it references.
     */
    public final ConstraintLayout rootView;
    public final EditText input;
    public final Group historyGroup;
    public final Group resultGroup;
    public final Group emptyGroup;
    public final ImageView searchIcon;
    public final ImageView clearIcon;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView list;
    public final RecyclerView list2;
    public final RecyclerView historyList;
    public final RecyclerView hotList;
    public final TextView emptyText;

    public final TextView hint;
    public final View footer;

    /**
     * Fifteen arguments, four of them RecyclerView. The order must match the caller, since a swap
     * still compiles and binds the wrong list.
     */
    public SearchBinding(final ConstraintLayout rootView, final EditText input, final Group historyGroup, final Group resultGroup, final Group emptyGroup, final ImageView searchIcon, final ImageView clearIcon, final SmartRefreshLayout refreshLayout, final RecyclerView list, final RecyclerView list2, final RecyclerView historyList, final RecyclerView hotList, final TextView emptyText, final TextView hint, final View footer) {
        this.rootView = rootView;
        this.input = input;
        this.historyGroup = historyGroup;
        this.resultGroup = resultGroup;
        this.emptyGroup = emptyGroup;
        this.searchIcon = searchIcon;
        this.clearIcon = clearIcon;
        this.refreshLayout = refreshLayout;
        this.list = list;
        this.list2 = list2;
        this.historyList = historyList;
        this.hotList = hotList;
        this.emptyText = emptyText;
        this.hint = hint;
        this.footer = footer;
    }

    /**
     * Returns the outer ConstraintLayout.
     */
    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
