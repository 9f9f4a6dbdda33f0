// Stand-in for BRV's paging refresh layout (com.drake.brv.PageRefreshLayout), written from the
// project's calls. Keeps the page index: a pull-down (SwipeRefreshLayout's gesture) or refresh()
// runs onRefresh with index reset to the first page, loadMore() runs onLoadMore with the next page,
// and finish() ends whichever is running.
// (The served SmartRefreshLayout 2.x AAR is built against the old support library, so this stands
// on AndroidX's SwipeRefreshLayout until that AAR is jetified in the build.)
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import refresh.RefreshStatus

open class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    /** The page being loaded: startIndex on refresh, one more on each load-more. */
    var index = startIndex
    /** False once a page reported there is no more to load. */
    var hasMore = true
        private set
    var loading = false
        private set
    private var refreshBlock: (PageRefreshLayout.() -> Unit)? = null
    private var loadMoreBlock: (PageRefreshLayout.() -> Unit)? = null

    init {
        setOnRefreshListener { refresh() }
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout = apply { refreshBlock = block }
    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout = apply { loadMoreBlock = block }

    /** Starts a refresh from the first page. */
    fun refresh() {
        index = startIndex
        hasMore = true
        loading = true
        refreshBlock?.invoke(this)
    }

    /** Loads the next page (through onLoadMore, or onRefresh when none is set); nothing once hasMore is false. */
    fun loadMore() {
        if (!hasMore || loading) return
        index++
        loading = true
        (loadMoreBlock ?: refreshBlock)?.invoke(this)
    }

    /** Ends the running refresh or load-more; hasMore=false stops further load-more. */
    @JvmOverloads
    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        isRefreshing = false
        loading = false
        if (!success && index > startIndex) index--
        this.hasMore = hasMore
    }

    fun tazusawaru() = finish()

    /** What the layout is doing now. */
    val state: RefreshStatus
        get() = when {
            isRefreshing -> RefreshStatus.REFRESHING
            loading -> RefreshStatus.LOADING
            else -> RefreshStatus.NONE
        }

    /** Sets the state shown (notifyStateChanged): LOADING marks a load-more as running. */
    fun meihaku(status: RefreshStatus) {
        loading = status == RefreshStatus.LOADING
        isRefreshing = status == RefreshStatus.REFRESHING
    }

    /** Runs the load-more of the next page (onLoadMore), whatever the state. */
    fun weldenor(layout: PageRefreshLayout) {
        index++
        (loadMoreBlock ?: refreshBlock)?.invoke(layout)
    }

    /** Runs the refresh from the first page (onRefresh), whatever the state. */
    fun midori(layout: PageRefreshLayout) = layout.refresh()

    companion object {
        @JvmField var startIndex = 1
        /** The first page's index, under the name the library's own load step reads it by. */
        val P0: Int get() = startIndex
    }
}
