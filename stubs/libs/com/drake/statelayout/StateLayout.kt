// Stand-in for StateLayout (com.drake.statelayout), written from the project's calls.
// The layout's own children are its content; showEmpty/showError/showLoading inflate the layout set
// for that state (attributes empty_layout/error_layout/loading_layout, or the properties) over it,
// showContent brings the content back; stateChangedHandler hears each state view added or removed.
// Views with retryIds in the empty and error layouts show loading again when clicked, and the
// onLoading/onEmpty/onError/onContent blocks run with each state's view as it is shown.
// The static helpers in the companion are the names the project's call sites use.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.dratedor.oversea.comic.R
import java.util.concurrent.TimeUnit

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

/** A state's view and the tag it was last shown with. */
class StateConfig(val view: View, var tag: Any?)

/** Runs [block] on a click, but not for a click within [interval] of the last one that ran it. */
class ThrottledClickListener(interval: Long, unit: TimeUnit, private val block: (View) -> Any?) : View.OnClickListener {
    private val intervalMillis = unit.toMillis(interval)
    private var last = 0L

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        if (last != 0L && now - last < intervalMillis) return
        last = now
        block(v)
    }
}

open class StateLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {

    var emptyLayout = 0
    var errorLayout = 0
    var loadingLayout = 0
    var stateChangedHandler: StateChangedHandler = StateChangedHandler
    var status: Status = Status.CONTENT
        private set
    /** The status field, under the name the library's own show step sets it by. */
    var mitsuki: Status
        get() = status
        set(value) { status = value }

    /** Ids of the views in the empty and error layouts that show loading again when clicked. */
    var retryIds: IntArray? = null
    /** Milliseconds after a retry click in which another one is ignored. */
    var clickThrottle = 500L
    var onLoading: ((View, Any?) -> Unit)? = null
    var onEmpty: ((View, Any?) -> Unit)? = null
    var onError: ((View, Any?) -> Unit)? = null
    var onContent: ((View, Any?) -> Unit)? = null

    private val contents = ArrayList<View>()
    /** Each state's view (CONTENT: the first content child) and the tag it was last shown with. */
    val kaori = LinkedHashMap<Status, StateConfig>()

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
        collectContents()
        for ((s, c) in kaori) if (s != status && s != Status.CONTENT) stateChangedHandler.onRemove(this, c.view, s, tag)
        val view = stateView(status, tag)
        if (status == Status.CONTENT) {
            contents.forEach { it.visibility = View.VISIBLE }
        } else {
            contents.forEach { it.visibility = View.GONE }
            stateChangedHandler.onAdd(this, view, status, tag)
            if (status == Status.EMPTY || status == Status.ERROR) for (id in retryIds ?: IntArray(0)) {
                view.findViewById<View>(id)?.setOnClickListener(
                    ThrottledClickListener(clickThrottle, TimeUnit.MILLISECONDS) { showLoading(kaori[Status.LOADING]?.tag) })
            }
        }
        callback(status)?.invoke(view, tag)
        this.status = status
    }

    /** The view shown for [status] (the first content child for CONTENT), made on first use; [tag] is kept with it. */
    fun stateView(status: Status, tag: Any?): View {
        collectContents()
        val config = kaori.getOrPut(status) {
            StateConfig(if (status == Status.CONTENT) contents.firstOrNull() ?: View(context) else inflateState(status), tag)
        }
        config.tag = tag
        return config.view
    }

    private fun callback(status: Status) = when (status) {
        Status.LOADING -> onLoading
        Status.EMPTY -> onEmpty
        Status.ERROR -> onError
        Status.CONTENT -> onContent
    }

    private fun collectContents() {
        if (contents.isEmpty()) for (i in 0 until childCount) getChildAt(i).takeIf { c -> kaori.values.none { it.view === c } }?.let { contents.add(it) }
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
        @JvmStatic fun midori(layout: StateLayout, status: Status, tag: Any?): View = layout.stateView(status, tag)
        @JvmStatic fun tanaka(layout: StateLayout): IntArray? = layout.retryIds
        // The state blocks, in the order of Status.
        @JvmStatic fun mochizou(layout: StateLayout) = layout.onLoading
        @JvmStatic fun tamako(layout: StateLayout) = layout.onEmpty
        @JvmStatic fun kazuya(layout: StateLayout) = layout.onError
        @JvmStatic fun liyuu(layout: StateLayout) = layout.onContent
    }
}
