// Stand-in for BRV's RecyclerView helpers (com.drake.brv.utils), written from the project's calls:
// setup() gives a RecyclerView a BindingAdapter (and a vertical list layout if it has none) and runs
// the block on it; bindingAdapter and models reach that adapter and its list; linear()/grid() set the
// layout manager. The project calls the same helpers under several names (extension functions and
// static methods of RecyclerUtils); each name here does what the one it stands for does.
@file:JvmName("RecyclerUtilsKt")
package com.drake.brv.utils

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Any?): BindingAdapter {
    if (layoutManager == null) layoutManager = LinearLayoutManager(context)
    val adapter = BindingAdapter()
    adapter.block(this)
    this.adapter = adapter
    return adapter
}

fun RecyclerView.e(block: BindingAdapter.(RecyclerView) -> Any?): BindingAdapter = setup(block)
fun RecyclerView.setupAdapter(block: BindingAdapter.(RecyclerView) -> Any?): BindingAdapter = setup(block)

val RecyclerView.bindingAdapter: BindingAdapter
    get() = adapter as? BindingAdapter ?: throw NullPointerException("RecyclerView has no BindingAdapter")

fun bindingAdapterOf(rv: RecyclerView): BindingAdapter = rv.bindingAdapter

var RecyclerView.models: List<Any?>?
    get() = (adapter as? BindingAdapter)?.models
    set(value) { bindingAdapter.models = value }

@JvmName("setModelsOf")
fun setModels(rv: RecyclerView, list: List<Any?>?) { rv.models = list }
fun RecyclerView.submitComics(list: List<Any?>?) { models = list }

/** A vertical (or [orientation]) list layout. */
@JvmOverloads
fun RecyclerView.linear(orientation: Int = RecyclerView.VERTICAL): RecyclerView =
    apply { layoutManager = LinearLayoutManager(context, orientation, false) }

/** A grid layout of [spanCount] columns. */
fun RecyclerView.grid(spanCount: Int): RecyclerView = apply { layoutManager = GridLayoutManager(context, spanCount) }
fun RecyclerView.configureGrid(spanCount: Int): RecyclerView = grid(spanCount.coerceAtLeast(1))

object RecyclerUtils {
    @JvmStatic fun setup(rv: RecyclerView, block: BindingAdapter.(RecyclerView) -> Any?): BindingAdapter = rv.setup(block)
    @JvmStatic fun e(rv: RecyclerView, block: (BindingAdapter, RecyclerView) -> Any?): BindingAdapter = rv.setup(block)
    @JvmStatic fun bind(rv: RecyclerView, block: BindingAdapter.(RecyclerView) -> Any?): BindingAdapter = rv.setup(block)
    @JvmStatic fun setupAdapter(rv: RecyclerView, block: BindingAdapter.(RecyclerView) -> Any?): BindingAdapter = rv.setup(block)

    @JvmStatic fun getBindingAdapter(rv: RecyclerView): BindingAdapter = rv.bindingAdapter
    @JvmStatic fun bindingAdapter(rv: RecyclerView): BindingAdapter = rv.bindingAdapter
    @JvmStatic fun adapterOf(rv: RecyclerView): BindingAdapter = rv.bindingAdapter
    @JvmStatic fun bindingAdapterOf(rv: RecyclerView): BindingAdapter = rv.bindingAdapter

    /** Replaces the list. */
    @JvmStatic fun setModels(rv: RecyclerView, list: List<Any?>?) { rv.models = list }
    @JvmStatic fun d(rv: RecyclerView, list: List<Any?>?) { rv.models = list }
    @JvmStatic fun showModels(rv: RecyclerView, list: List<Any?>?) { rv.models = list }
    @JvmStatic fun submit(rv: RecyclerView, list: List<Any?>?) { rv.models = list }
    @JvmStatic fun submitList(rv: RecyclerView, list: List<Any?>?) { rv.models = list }
    @JvmStatic fun setItems(rv: RecyclerView, list: List<Any?>?) { rv.models = list }

    /** Appends to the list. */
    @JvmStatic fun addModels(rv: RecyclerView, list: List<Any?>?) = rv.bindingAdapter.addModels(list)
    @JvmStatic fun append(rv: RecyclerView, list: List<Any?>?) = rv.bindingAdapter.addModels(list)
    /** Inserts at [index] (appends when -1 or past the end). */
    @JvmStatic fun addModels(rv: RecyclerView, list: List<Any?>?, animation: Boolean, index: Int) = rv.bindingAdapter.addModels(list, animation, index)

    /** The adapter's own list (made empty when none), to read or change in place. */
    @JvmStatic fun mutable(rv: RecyclerView): MutableList<Any?> {
        val adapter = rv.bindingAdapter
        if (adapter.models == null) adapter.models = ArrayList()
        @Suppress("UNCHECKED_CAST")
        return adapter.models as MutableList<Any?>
    }

    @JvmStatic @JvmOverloads fun linear(rv: RecyclerView, orientation: Int = RecyclerView.VERTICAL): RecyclerView = rv.linear(orientation)
    @JvmStatic fun grid(rv: RecyclerView, spanCount: Int): RecyclerView = rv.grid(spanCount)

    /** How many rows a linear layout lays out ahead. */
    @JvmStatic fun setPrefetchCount(rv: RecyclerView, count: Int) {
        (rv.layoutManager as? LinearLayoutManager)?.initialPrefetchItemCount = count
    }
}
