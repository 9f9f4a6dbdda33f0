/*
 * Checks the DI graph end to end under Robolectric. HiltActivity gets its component through
 * ActivityComponentManager and its view-model factory from DefaultViewModelFactories. The
 * UserViewModel built through that factory must hold the very UserRepository that the
 * application's SingletonComponentImpl exposes. A refreshUser call must then reach the StubServer,
 * whose URL is published through comic.api.baseUrl for the class, and deliver the guest user
 * through userInfo. The test polls the main looper with a deadline, because the answer comes back
 * from another thread.
 */
package com.dratedor.oversea.comic.di

import A6.ActivityComponentImpl
import A6.SingletonComponentImpl
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.dratedor.oversea.comic.App
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.ui.user.UserViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import state.AppState
import stubserver.StubServer
import java.time.Duration

/**
 * The DI graph as a Hilt activity reaches it: the application's component, the activity's
 * component and its view-model factory hand UserViewModel the singleton UserRepository, whose
 * request reaches the server stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class DependencyGraphTest {

    /** An activity joined the way d7.HiltActivityBase joins the app's activities. */
    class HiltActivity : ComponentActivity(), GeneratedComponentManager<Any> {
        /**
         * Lazy, so the manager is created only when a component is first asked for, after the
         * activity itself exists.
         */
        private val componentManager by lazy { ActivityComponentManager(this) }
        override fun generatedComponent(): Any = componentManager.generatedComponent()
        /**
         * Hilt's activity factory wraps the default factory: it builds injected view models itself
         * and hands every other class to the default.
         */
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    companion object {
        private val server = StubServer()

        @BeforeClass @JvmStatic
        fun startServer() {
            System.setProperty("comic.api.baseUrl", server.start(0))
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("comic.api.baseUrl")
        }
    }

    @Test
    fun anActivitysViewModelFactoryHandsTheViewModelItsRepository() {
        AppState.user = null
        // The guest login runs before the activity is built, so a signed-in user is in place when
        // refreshUser is called.
        AppState.user = runBlocking { RetrofitClient.apiService.guestLogin().apiData() }
        val activity = Robolectric.buildActivity(HiltActivity::class.java).setup().get()
        // The activity's component must be the activity component implementation, which shows the
        // manager found the application's graph.
        assertTrue(activity.generatedComponent() is ActivityComponentImpl)
        val vm = ViewModelProvider(activity)[UserViewModel::class.java]

        val singleton = App.instance.generatedComponent() as SingletonComponentImpl
        // Same instance, not merely an equal one: the view model was handed the singleton, not a
        // fresh repository.
        assertSame(singleton.userRepository, vm.userRepository)

        val got = mutableListOf<User>()
        // With the Unconfined dispatcher the collector starts at once on this thread and is
        // already waiting when refreshUser is called.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { vm.userInfo.collect { got.add(it) } }
        vm.refreshUser()
        // Polls for up to 10 s. Each round advances the main looper by 200 ms of shadow time so
        // posted work runs, then sleeps 10 ms of real time so the network thread can make
        // progress.
        val end = System.currentTimeMillis() + 10_000
        while (got.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(10)
        }
        job.cancel()
        // single() fails on zero users or on more than one, so exactly one user has to arrive, and
        // it has to be the guest.
        assertEquals(AppState.user!!.id, got.single().id)
    }
}
