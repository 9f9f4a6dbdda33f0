// Stand-in for FloatingX's float view callbacks (com.petterp.floatingx.listener.IFxViewLifecycle),
// written from the project's calls. The project's implementations use two sets of names for the same
// moments, so both are here, each with an empty default; the float calls both.
package com.petterp.floatingx.listener

import android.view.View
import com.petterp.floatingx.view.FxViewHolder

interface IFxViewLifecycle {
    /** The float's view was inflated. */
    fun onViewCreated(view: View) {}
    fun bindView(view: View) {}
    fun initView(view: View) {}
    /** The float's view holder is ready for binding. */
    fun onBindHolder(holder: FxViewHolder) {}
    fun initView(holder: FxViewHolder) {}
    fun initHolder(holder: FxViewHolder) {}
    /** Attached to an activity. */
    fun onAttached() {}
    fun onAttach() {}
    fun onPostAttach() {}
    /** About to be / was detached from an activity. */
    fun onPreDetach() {}
    fun onDetach() {}
    fun onDetached() {}
    fun onPostDetach() {}
    /** Shown on a page, hidden from it, closed (dismiss). */
    fun onShow() {}
    fun onHide() {}
    fun onDismiss() {}
    /** The float was cancelled for good. */
    fun onDestroyed() {}
    fun onRelease() {}
    /**
     * The same callbacks under the build-time names weldenor/SakuraHost overrides them by: sakura is
     * the holder hook and tanaka the view hook (the float calls both); the others are moments whose
     * overrides are all empty, so nothing calls them.
     */
    fun sakura(holder: FxViewHolder?) {}
    fun tanaka(view: View) {}
    fun kazuya() {}
    fun miyako() {}
    fun momoko() {}
    fun shiori() {}
    fun weldenor() {}
    fun liyuu(i: Int) {}
    fun tamako(i: Int) {}
}
