package A6

import android.content.Context
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponent
import M6.AppApiRepository
import data.ComicRepository
import p2.UserRepository

/**
 * The application-wide component, written by hand in the pattern Hilt generates (no annotation
 * processor here). App hands it out through its ApplicationComponentManager; the activity-retained
 * components are built from it, and it holds the singletons the view models are given.
 */
class SingletonComponentImpl(
    val applicationContext: Context,
) : SingletonComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
    GeneratedComponent {

    val self: SingletonComponentImpl = this

    // AppApiRepository is an object, so every component hands out the same instance.
    val appApiRepository: AppApiRepository get() = AppApiRepository

    // Scoped to this component: created once, on first use.
    val comicRepository: ComicRepository by lazy { ComicRepository() }
    val userRepository: UserRepository by lazy { UserRepository() }

    // No module turns Hilt's fragment context fix off.
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()

    override fun retainedComponentBuilder(): ActivityRetainedComponentBuilder = RetainedBuilder(this)

    class RetainedBuilder(val singletonComponent: SingletonComponentImpl) : ActivityRetainedComponentBuilder {
        var savedStateHandleHolder: SavedStateHandleHolder? = null

        override fun savedStateHandleHolder(savedStateHandleHolder: SavedStateHandleHolder): ActivityRetainedComponentBuilder {
            this.savedStateHandleHolder = savedStateHandleHolder
            return this
        }

        override fun build(): ActivityRetainedComponentImpl {
            // Hilt always hands the holder in before build.
            val holder = checkNotNull(savedStateHandleHolder) { "SavedStateHandleHolder must be set" }
            return ActivityRetainedComponentImpl(singletonComponent, holder)
        }
    }
}
