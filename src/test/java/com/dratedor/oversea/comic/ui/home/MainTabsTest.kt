package com.dratedor.oversea.comic.ui.home

import android.content.Intent
import androidx.fragment.app.Fragment
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.api.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import state.AppState
import stubserver.StubServer
import testing.Screens.idleUntil
import testing.Screens.texts

/** The main shell's tabs (MainActivity's bottom navigation) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainTabsTest {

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

    private fun signIn(token: String) {
        AppState.user = null
        AppState.user = runBlocking { RetrofitClient.apiService.googleLogin(token).apiData() }
    }

    private fun open(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        return Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().get()
    }

    private fun shows(activity: MainActivity, tab: Int): Fragment {
        activity.binding.navView.selectedItemId = tab
        val page = activity.fragments[tab]!!
        idleUntil { page.isVisible }
        return page
    }

    @Test
    fun homeListsComicsFromTheServer() {
        signIn("home-test")
        val activity = open()
        idleUntil { texts(activity.window.decorView).contains("The Last Lantern") }
        assertTrue(texts(activity.window.decorView).toString(), texts(activity.window.decorView).contains("The Last Lantern"))
    }

    @Test
    fun eachTabShowsItsPage() {
        signIn("tabs-test")
        val activity = open()
        for (tab in listOf(R.id.menu_nav_bookrack, R.id.menu_nav_video_zone, R.id.menu_nav_mine, R.id.menu_nav_home)) {
            val page = shows(activity, tab)
            assertTrue("tab $tab", page.isVisible && activity.fragments.values.count { it.isVisible } == 1)
        }
    }

    @Test
    fun meTabShowsTheSignedInUser() {
        signIn("me-test")
        val activity = open()
        val page = shows(activity, R.id.menu_nav_mine)
        val name = AppState.user!!.userName!!
        idleUntil { texts(page.requireView()).contains(name) }
        assertTrue(texts(page.requireView()).toString(), texts(page.requireView()).contains(name))
    }

    @Test
    fun shelfListsAFollowedComic() {
        signIn("shelf-tab-test")
        runBlocking { RetrofitClient.apiService.follow("105").apiData() }
        val activity = open()
        val page = shows(activity, R.id.menu_nav_bookrack)
        idleUntil { texts(page.requireView()).contains("The Last Lantern") }
        assertTrue(texts(page.requireView()).toString(), texts(page.requireView()).contains("The Last Lantern"))
    }
}
