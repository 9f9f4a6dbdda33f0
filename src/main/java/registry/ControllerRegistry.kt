package registry

import android.app.Application

/** Lifecycle controllers that ActivityTracker forwards every activity callback to, by key. */
object ControllerRegistry {
    @JvmField
    val controllers = LinkedHashMap<String, Application.ActivityLifecycleCallbacks>()
}
