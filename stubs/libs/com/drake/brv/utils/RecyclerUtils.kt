// Stand-in for BRV's RecyclerView helpers (com.drake.brv.utils), written from the project's calls:
// setup() gives a RecyclerView a BindingAdapter (and a vertical list layout if it has none) and runs
// the block on it; bindingAdapter and models reach that adapter and its list.
// RecyclerUtils holds the same helpers as static methods under the names the project calls them by.
@file:JvmName("RecyclerUtilsKt")
package com.drake.brv.utils

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter

fun RecyclerView.setup(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter {
    if (layoutManager == null) layoutManager = LinearLayoutManager(context)
    val adapter = BindingAdapter()
    adapter.block(this)
    this.adapter = adapter
    return adapter
}

fun RecyclerView.e(block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter = setup(block)

val RecyclerView.bindingAdapter: BindingAdapter
    get() = adapter as? BindingAdapter ?: throw NullPointerException("RecyclerView has no BindingAdapter")

fun RecyclerView.tsugeru(): BindingAdapter = bindingAdapter

var RecyclerView.models: List<Any?>?
    get() = (adapter as? BindingAdapter)?.models
    set(value) { bindingAdapter.models = value }

object RecyclerUtils {
    @JvmStatic fun setup(rv: RecyclerView, block: BindingAdapter.(RecyclerView) -> Unit): BindingAdapter = rv.setup(block)
    @JvmStatic fun getBindingAdapter(rv: RecyclerView): BindingAdapter = rv.bindingAdapter
    @JvmStatic fun tsugeru(rv: RecyclerView): BindingAdapter = rv.bindingAdapter
    @JvmStatic fun setModels(rv: RecyclerView, list: List<Any?>?) { rv.models = list }
}
