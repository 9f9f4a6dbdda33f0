// Not a stand-in: the served AndroidX Transition library (androidx.transition) under the build-time
// names by which common/DispatchRunnable (kind 7, the loading popup's label change) calls it.
package transition

import android.view.ViewGroup
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

typealias BoundsTransition = ChangeBounds
typealias FadeTransition = Fade

/** A [TransitionSet] whose transitions are added with [add]. */
class TransitionGroup : TransitionSet() {
    fun add(transition: Transition): TransitionGroup {
        addTransition(transition)
        return this
    }
}

object TransitionScheduler {
    @JvmStatic
    fun beginDelayed(sceneRoot: ViewGroup, transition: Transition) =
        TransitionManager.beginDelayedTransition(sceneRoot, transition)
}
