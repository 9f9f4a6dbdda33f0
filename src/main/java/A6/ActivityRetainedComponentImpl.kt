/*
 * Holds the singleton component and the SavedStateHandleHolder for one retained activity scope,
 * and hands out builders for activity components. A caller gets an ActivityBuilder from
 * activityComponentBuilder, sets the activity, then calls build. Build passes the singleton
 * component, this retained component and the activity into a new ActivityComponentImpl. The
 * retained lifecycle is created once, when this component is constructed, and every call to
 * getActivityRetainedLifecycle returns that same object.
 */
package A6

import android.app.Activity
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent

/**
 * The component that outlives configuration changes of one activity, in Hilt's generated pattern.
 * It builds the activity components and, through ViewModelComponentImpl, the view models.
 */
class ActivityRetainedComponentImpl(
    singletonComponent: SingletonComponentImpl,
    savedStateHandleHolder: SavedStateHandleHolder,
) : ActivityRetainedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
    GeneratedComponent {

    val self: ActivityRetainedComponentImpl = this
    val singletonComponent = singletonComponent
    val savedStateHandleHolder = savedStateHandleHolder

    // One lifecycle for the component's life; Hilt dispatches onCleared on it.
    val retainedLifecycle: ActivityRetainedLifecycle =
        ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()

    override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = retainedLifecycle

    /**
     * Each call returns a new builder, so an activity set on one builder is never seen by another.
     */
    override fun activityComponentBuilder(): ActivityComponentBuilder = ActivityBuilder(singletonComponent, this)

    class ActivityBuilder(
        val singletonComponent: SingletonComponentImpl,
        val retainedComponent: ActivityRetainedComponentImpl,
    ) : ActivityComponentBuilder {
        var activity: Activity? = null

        override fun activity(activity: Activity): ActivityComponentBuilder {
            this.activity = activity
            return this
        }

        override fun build(): ActivityComponentImpl {
            // Calling build before activity throws IllegalStateException with this message.
            val activity = checkNotNull(activity) { "Activity must be set" }
            // Every build makes a new ActivityComponentImpl, even for the same activity, and all
            // of them share this retained component.
            return ActivityComponentImpl(singletonComponent, this.retainedComponent, activity)
        }
    }
}
