/*
 * Adapts the platform WindowInsetsAnimation callback to an InsetsAnimationCallback by wrapping
 * each platform animation in an AnimationCompat, kept in a map until the animation ends. onPrepare
 * and onStart create the wrapper and set the callback's pendingStart and animationPrepared flags.
 * onProgress rebuilds a reused list of wrappers with fresh fractions, then hands the callback a
 * snapshot of the insets. onEnd reports the wrapper and then drops it from the map. The map is how
 * every event hands the callback the same wrapper object for a given platform animation.
 */
package app.insets

import android.os.Build
import android.view.WindowInsets
import android.view.WindowInsetsAnimation

import java.util.Collections

import callbacks.InsetsAnimationCallback
import com.google.android.exoplayer2.source.mediaparser.tamako_2
import graphics.InsetValues
import insetbounds.InsetsAnimationBounds

class AnimationCallbackAdapter(
    @JvmField
    val callback: InsetsAnimationCallback,
) : WindowInsetsAnimation.Callback(callback.dispatchMode) {
    /**
     * Reused across onProgress calls: it is cleared and refilled each frame rather than
     * reallocated.
     */
    @JvmField
    var runningAnimations: ArrayList<AnimationCompat>? = null
    /**
     * Read-only view over runningAnimations, created once together with it, so the callback sees
     * each frame's contents through the same list object.
     */
    @JvmField
    var animationsView: List<AnimationCompat>? = null
    @JvmField
    val animationCompats = HashMap<WindowInsetsAnimation, AnimationCompat>()

    /**
     * Looks up the wrapper for a platform animation and creates and caches it on first sight; on
     * API 30 and above the new wrapper's impl is set to a PlatformAnimationImpl over the
     * animation.
     */
    fun getOrCreateCompat(animation: WindowInsetsAnimation): AnimationCompat {
        var compat = animationCompats[animation]
        if (compat == null) {
            compat = AnimationCompat(0, null, 0L)
            if (Build.VERSION.SDK_INT >= 30) {
                compat.impl = PlatformAnimationImpl(animation)
            }
            animationCompats[animation] = compat
        }
        return compat
    }

    override fun onEnd(animation: WindowInsetsAnimation) {
        callback.onEnd(
            getOrCreateCompat(animation),
        )
        // Removed only after the callback has run, so the callback still receives the cached
        // wrapper; a later lookup for this animation would create a fresh one.
        animationCompats.remove(animation)
    }

    override fun onPrepare(animation: WindowInsetsAnimation) {
        getOrCreateCompat(animation)
        callback.pendingStart = true
        callback.animationPrepared = true
    }

    override fun onProgress(
        insets: WindowInsets,
        runningAnimations: List<WindowInsetsAnimation>,
    ): WindowInsets {
        val current = this.runningAnimations
        if (current == null) {
            val result = ArrayList<AnimationCompat>(runningAnimations.size)
            this.runningAnimations = result
            animationsView = Collections.unmodifiableList(result)
        } else {
            current.clear()
        }
        // Walks the platform list from the last entry to the first, so the wrappers land in
        // reverse order; each fraction is copied from the platform animation before the callback
        // reads it.
        for (index in runningAnimations.size - 1 downTo 0) {
            val animation = runningAnimations[index]
            val compat = getOrCreateCompat(animation)
            compat.impl.setFraction(animation.fraction)
            this.runningAnimations!!.add(
                compat,
            )
        }
        return callback.onProgress(
            InsetsSnapshot.wrap(null, insets),
            animationsView,
        ).toWindowInsets()
    }

    override fun onStart(
        animation: WindowInsetsAnimation,
        bounds: WindowInsetsAnimation.Bounds,
    ): WindowInsetsAnimation.Bounds {
        getOrCreateCompat(animation)
        val boundsCompat = InsetsAnimationBounds(bounds)
        // Start has arrived, so the pending flag set in onPrepare is cleared before the returned
        // bounds are built.
        callback.pendingStart = false
        tamako_2.sakura()
        return tamako_2.weldenor(
            (boundsCompat.lowerBound as InsetValues).toPlatformInsets(),
            (boundsCompat.upperBound as InsetValues).toPlatformInsets(),
        )
    }
}
