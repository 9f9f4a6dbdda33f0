/*
 * Holds the search screen's fourteen child views and its root as final fields set once, with
 * getRoot returning the ConstraintLayout root. There is no inflate or bind here, so the
 * constructor receives every view.
 */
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
     * Fields are final and set once. layoutSearchHistory, layoutSearchHot and emptyGroup are constraint
     * Groups, so setting one's visibility changes every view it references.
     */
    public final ConstraintLayout rootView;
    public final EditText input;
    public final Group layoutSearchHistory;
    public final Group layoutSearchHot;
    /**
     * emptyGroup follows the two layout Groups as the third Group argument, so the order of the
     * three Group parameters decides which field controls which views.
     */
    public final Group emptyGroup;
    public final ImageView backButton;
    /**
     * backButton and clearIcon are both ImageView and sit next to each other in the constructor,
     * so swapping them still compiles.
     */
    public final ImageView clearIcon;
    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView rvGuessLike;
    public final RecyclerView rvSearchHistory;
    public final RecyclerView rvSearchHot;
    /**
     * These are four separate RecyclerViews, and each needs its own adapter and layout manager
     * before it shows anything.
     */
    public final RecyclerView rvSearchResult;
    public final TextView emptyText;

    /**
     * emptyText and searchButton are both TextView and sit next to each other in the constructor,
     * so a swap still compiles.
     */
    public final TextView searchButton;
    /**
     * A plain View, so any view type may be passed for the top bar.
     */
    public final View viewTopBar;

    /**
     * Fifteen arguments, four of them RecyclerView. The order must match the caller, since a swap
     * still compiles and binds the wrong rvGuessLike.
     */
    public SearchBinding(final ConstraintLayout rootView, final EditText input, final Group layoutSearchHistory, final Group layoutSearchHot, final Group emptyGroup, final ImageView backButton, final ImageView clearIcon, final SmartRefreshLayout refreshLayout, final RecyclerView rvGuessLike, final RecyclerView rvSearchHistory, final RecyclerView rvSearchHot, final RecyclerView rvSearchResult, final TextView emptyText, final TextView searchButton, final View viewTopBar) {
        this.rootView = rootView;
        this.input = input;
        this.layoutSearchHistory = layoutSearchHistory;
        this.layoutSearchHot = layoutSearchHot;
        this.emptyGroup = emptyGroup;
        this.backButton = backButton;
        this.clearIcon = clearIcon;
        this.refreshLayout = refreshLayout;
        this.rvGuessLike = rvGuessLike;
        this.rvSearchHistory = rvSearchHistory;
        this.rvSearchHot = rvSearchHot;
        this.rvSearchResult = rvSearchResult;
        this.emptyText = emptyText;
        this.searchButton = searchButton;
        this.viewTopBar = viewTopBar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
