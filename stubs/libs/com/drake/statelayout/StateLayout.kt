// Stand-in for StateLayout (com.drake.statelayout), written from the project's calls.
// The layout's own children are its content; showEmpty/showError/showLoading inflate the layout set
// for that state (attributes empty_layout/error_layout/loading_layout, or the properties) over it,
// showContent brings the content back; stateChangedHandler hears each state view added or removed.
// The static helpers in the companion are the names the project's call sites use.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dratedor.oversea.comic.R

enum class Status { LOADING, EMPTY, ERROR, CONTENT }

/** Told when a state's view is added to or removed from the layout. */
interface StateChangedHandler {
    fun onAdd(container: StateLayout, state: View, status: Status, tag: Any?) {
        if (state.parent == null) container.addView(state)
        state.visibility = View.VISIBLE
    }

    fun onRemove(container: StateLayout, state: View, status: Status, tag: Any?) {
        state.visibility = View.GONE
    }

    companion object : StateChangedHandler
}

open class StateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    var emptyLayout = 0
    var errorLayout = 0
    var loadingLayout = 0
    var stateChangedHandler: StateChangedHandler = StateChangedHandler
    var status: Status = Status.CONTENT
        private set

    private val contents = ArrayList<View>()
    private val stateViews = HashMap<Status, View>()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.StateLayout)
        emptyLayout = a.getResourceId(R.styleable.StateLayout_empty_layout, 0)
        errorLayout = a.getResourceId(R.styleable.StateLayout_error_layout, 0)
        loadingLayout = a.getResourceId(R.styleable.StateLayout_loading_layout, 0)
        a.recycle()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until childCount) contents.add(getChildAt(i))
    }

    @JvmOverloads fun showLoading(tag: Any? = null) = show(Status.LOADING, tag)
    @JvmOverloads fun showEmpty(tag: Any? = null) = show(Status.EMPTY, tag)
    @JvmOverloads fun showContent(tag: Any? = null) = show(Status.CONTENT, tag)

    fun mio(status: Status, tag: Any?) = show(status, tag)

    /** Shows [status]'s view (the content for CONTENT) and hides the others. */
    fun show(status: Status, tag: Any?) {
        if (contents.isEmpty()) for (i in 0 until childCount) getChildAt(i).takeIf { it !in stateViews.values }?.let { contents.add(it) }
        for ((s, v) in stateViews) if (s != status) stateChangedHandler.onRemove(this, v, s, tag)
        if (status == Status.CONTENT) {
            contents.forEach { it.visibility = View.VISIBLE }
        } else {
            contents.forEach { it.visibility = View.GONE }
            val view = stateViews.getOrPut(status) { inflateState(status) }
            stateChangedHandler.onAdd(this, view, status, tag)
        }
        this.status = status
    }

    private fun inflateState(status: Status): View {
        val id = when (status) {
            Status.EMPTY -> emptyLayout
            Status.ERROR -> errorLayout
            else -> loadingLayout
        }
        return if (id != 0) LayoutInflater.from(context).inflate(id, this, false) else View(context)
    }

    companion object {
        @JvmStatic fun kana(layout: StateLayout) = layout.showContent()
        @JvmStatic fun weldenor(layout: StateLayout) = layout.showEmpty()
        @JvmStatic fun shiori(layout: StateLayout, tag: Any?, defaults: Int) = layout.showLoading(tag)
    }
}
