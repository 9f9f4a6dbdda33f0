package di

import A6.ActivityComponentImpl
import A6.ActivityRetainedComponentImpl
import A6.SingletonComponentImpl
import androidx.fragment.app.Fragment
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.internal.GeneratedComponent

/**
 * The fragment component, in Hilt's generated pattern: built from the activity component of the
 * fragment's activity. The Hilt fragment bases cast it to their injector types and inject from
 * activityComponent.
 */
class FragmentComponentImpl(
    singletonComponent: SingletonComponentImpl,
    retainedComponent: ActivityRetainedComponentImpl,
    activityComponent: ActivityComponentImpl,
    fragment: Fragment,
) : FragmentComponent,
    O6.PopularMarker,
    W6.FragmentInjector,
    dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint,
    GeneratedComponent {

    val singletonComponent = singletonComponent
    val retainedComponent = retainedComponent
    val activityComponent = activityComponent
    val fragment = fragment

    // A fragment's view models come from the same factory as its activity's.
    override fun getHiltInternalFactoryFactory() = activityComponent.getHiltInternalFactoryFactory()

    class Builder(
        val singletonComponent: SingletonComponentImpl,
        val retainedComponent: ActivityRetainedComponentImpl,
        val activityComponent: ActivityComponentImpl,
    ) : FragmentComponentBuilder {
        var fragment: Fragment? = null

        override fun fragment(fragment: Fragment): FragmentComponentBuilder {
            this.fragment = fragment
            return this
        }

        override fun build(): FragmentComponentImpl {
            val fragment = checkNotNull(fragment) { "Fragment must be set" }
            return FragmentComponentImpl(singletonComponent, retainedComponent, activityComponent, fragment)
        }
    }
}
