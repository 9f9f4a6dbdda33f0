/*
 * Walks a view tree depth first and delivers insets animation events (prepare, start, progress,
 * end) to the InsetsAnimationCallback attached to each view through a TagHolder tag. Each walk
 * calls a view's own callback before visiting its children. For start, progress and end, a
 * callback whose dispatchMode is 0 stops the walk below that view. Progress passes down whatever
 * insets each callback returns, so a child sees the insets as modified by its ancestors.
 */
package app.insets

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.view.animation.DecelerateInterpolator

import callbacks.InsetsAnimationCallback
import insetbounds.InsetsAnimationBounds

class ViewAnimationDispatcher(
    interpolator: DecelerateInterpolator, duration: Long
) : AnimationDispatcherBase(interpolator, duration) {
    companion object {
        @JvmStatic
        fun dispatchApplyInsets(view: View, insets: WindowInsets): WindowInsets = when {
            // A view carrying a non-null tag under this key gets the insets back unchanged instead
            // of applying them.
            view.getTag(2131231574) != null -> insets
            else -> view.onApplyWindowInsets(insets)
        }

        // A dispatch mode of 0 keeps the event from reaching child views.
        @JvmStatic
        fun dispatchOnStart(
            view: View, animation: AnimationCompat, bounds: InsetsAnimationBounds
        ) {
            val state = getState(view)
            if (state != null) {
                state.pendingStart = false
                state.onStart(animation, bounds)
                if (state.dispatchMode == 0) {
                    return
                }
            }
            when (view) {
                is ViewGroup -> {
                    var i = 0
                    while (i < view.childCount) {
                        dispatchOnStart(view.getChildAt(i++), animation, bounds)
                    }
                }
            }
        }

        @JvmStatic
        fun dispatchProgress(
            view: View,
            insets: InsetsSnapshot, runningAnimations: List<AnimationCompat>,
        ) {
            // Starts as the incoming snapshot and is replaced by the callback's result, so the
            // children of a view receive the insets its callback returned.
            var current = insets
            val state = getState(view)
            if (state != null) {
                current = state.onProgress(current, runningAnimations)
                if (state.dispatchMode == 0) {
                    return
                }
            }
            when (view) {
                is ViewGroup -> {
                    var i = 0
                    while (i < view.childCount) {
                        dispatchProgress(view.getChildAt(i++), current, runningAnimations)
                    }
                }
            }
        }

        @JvmStatic
        fun dispatchOnEnd(view: View, animation: AnimationCompat) {
            val state = getState(view)
            if (state != null) {
                state.onEnd(animation)
                if (state.dispatchMode == 0) {
                    return
                }
            }
            when (view) {
                is ViewGroup -> {
                    var i = 0
                    while (i < view.childCount) {
                        dispatchOnEnd(view.getChildAt(i++), animation)
                    }
                }
            }
        }

        /**
         * Yields the callback only when the tag under this key is a TagHolder; any other object,
         * or no tag, gives null.
         */
        @JvmStatic
        fun getState(view: View): InsetsAnimationCallback? = view.getTag(2131231582).let {
            return@let when (it) {
                is TagHolder -> it.callback
                else -> null
            }
        }

        @JvmStatic
        fun dispatchOnPrepare(
            view: View,
            animation: AnimationCompat, startInsets: WindowInsets,
            isDispatchInsetsAnimationFinished: Boolean,
        ) {
            // Once true, the flag makes every descendant only record startInsets, without setting
            // pendingStart or animationPrepared.
            var finished = isDispatchInsetsAnimationFinished
            val state = getState(view)
            if (state != null) {
                state.lastInsets = startInsets

                // A callback here with dispatchMode 0 turns the flag true for its subtree, and any
                // other mode leaves it false. Unlike the other walks, this one keeps descending
                // past mode 0 and records lastInsets in every descendant. For example, with a
                // parent in mode 0 and a child in mode 1, the child gets lastInsets but its flags
                // stay as they were.
                if (!finished) {
                    finished = true
                    state.pendingStart = true
                    state.animationPrepared = true
                    if (state.dispatchMode != 0) {
                        finished = false
                    }
                }
            }
            when (view) {
                is ViewGroup -> {
                    var i = 0
                    while (i < view.childCount) {
                        dispatchOnPrepare(
                            view.getChildAt(i++),
                            animation, startInsets, finished,
                        )
                    }
                }
            }
        }
    }
}
