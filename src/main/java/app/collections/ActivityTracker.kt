/*
 * Forwards every Activity lifecycle callback to each controller in ControllerRegistry and skips
 * the loop when the registry is empty. It also keeps a weak reference to the most recently resumed
 * activity. Controllers receive events in the order the registry's values iterate. currentActivity
 * is set on resume and cleared only when that same activity is destroyed while controllers exist.
 */
package app.collections

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference
import registry.ControllerRegistry

class ActivityTracker : Application.ActivityLifecycleCallbacks {
    companion object {
        @JvmStatic
        fun hasNoCallbacks(): Boolean {
            return ControllerRegistry.controllers.values.isEmpty()
        }
        
        @JvmField
        var currentActivity: WeakReference<Activity>? = null
    }
    
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        if (hasNoCallbacks()) {
            return
        }

        ControllerRegistry.controllers.values.forEach { controller ->
            controller.onActivityCreated(activity, bundle)
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        // With no controllers this returns before the currentActivity clearing below.
        if (hasNoCallbacks()) {
            return
        }

        ControllerRegistry.controllers.values.forEach { controller ->
            controller.onActivityDestroyed(activity)
        }

        // This runs after the controllers are notified, so they still see this activity as current
        // while they handle its destruction.
        if (currentActivity?.get() == activity) {
            currentActivity?.clear()
            currentActivity = null
        }
    }

    override fun onActivityPaused(activity: Activity) {
        if (hasNoCallbacks()) {
            return
        }

        ControllerRegistry.controllers.values.forEach { controller ->
            controller.onActivityPaused(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        // This is updated before the empty-registry check, so the current activity is tracked even
        // with no controllers; resuming the same activity again keeps the existing reference.
        if (currentActivity?.get() != activity) {
            currentActivity = WeakReference<Activity>(activity)
        }

        if (hasNoCallbacks()) {
            return
        }

        ControllerRegistry.controllers.values.forEach { controller ->
            controller.onActivityResumed(activity)
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        if (hasNoCallbacks()) {
            return
        }

        ControllerRegistry.controllers.values.forEach { controller ->
            controller.onActivitySaveInstanceState(activity, outState)
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (hasNoCallbacks()) {
            return
        }

        ControllerRegistry.controllers.values.forEach { controller ->
            controller.onActivityStarted(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (hasNoCallbacks()) {
            return
        }
        
        ControllerRegistry.controllers.values.forEach { controller ->
            controller.onActivityStopped(activity)
        }
    }
}
