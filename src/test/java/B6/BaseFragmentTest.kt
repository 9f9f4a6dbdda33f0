/*
 * Checks under Robolectric how BaseFragment ties its view binding to the default EventBus.
 * EventFragment builds a bare FrameLayout binding and records two things: whether the binding
 * already existed while the fragment was still unregistered when setupViews ran, and every
 * BaseEvent it receives. The test adds the fragment to a real FragmentActivity, posts one event,
 * and removes the fragment. It then posts a second event, which must not arrive, and checks that
 * the binding is null.
 */
package B6

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {

    class FrameBinding(private val view: FrameLayout) : ViewBinding {
        override fun getRoot() = view
    }

    class EventFragment : BaseFragment<FrameBinding>() {
        val events = mutableListOf<BaseEvent>()
        var boundBeforeSetup = false

        override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
            FrameBinding(FrameLayout(inflater.context))

        /**
         * True only if _binding is set and registration has not yet happened, so binding comes
         * before setupViews and registration comes after it.
         */
        override fun setupViews() {
            boundBeforeSetup = _binding != null && !EventBus.getDefault().isRegistered(this)
        }

        override fun onEvent(event: BaseEvent) {
            events += event
        }
    }

    @Test
    fun eventsReachTheFragmentFromViewCreationUntilItIsDestroyed() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = EventFragment()
        // commitNow runs the add at once, so view creation, setupViews and registration are all
        // done before the asserts.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        assertTrue(fragment.boundBeforeSetup)
        EventBus.getDefault().post(BaseEvent(1030, ""))
        assertEquals(listOf(BaseEvent(1030, "")), fragment.events)

        activity.supportFragmentManager.beginTransaction().remove(fragment).commitNow()
        assertNull(fragment._binding)
        assertFalse(EventBus.getDefault().isRegistered(fragment))
        // After removal the fragment is unregistered, so this event is not delivered and the list
        // keeps only the first one.
        EventBus.getDefault().post(BaseEvent(1065, ""))
        assertEquals(1, fragment.events.size)
    }
}
