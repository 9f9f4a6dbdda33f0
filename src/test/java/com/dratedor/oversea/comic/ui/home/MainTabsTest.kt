package com.dratedor.oversea.comic.ui.home

import android.content.Intent
import androidx.fragment.app.Fragment
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.database.DBManager
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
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
        // Signed in the app's way: the user goes to AppState.user and to its observers (userInfo).
        runBlocking { p7.saveAppUser(RetrofitClient.apiService.googleLogin(token).apiData()) }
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
    fun eachTabShowsItsPage() {
        signIn("tabs-test")
        val activity = open()
        for (tab in listOf(R.id.menu_nav_bookrack, R.id.menu_nav_video_zone, R.id.menu_nav_mine, R.id.menu_nav_home)) {
            val page = shows(activity, tab)
            assertTrue("tab $tab", page.isVisible && activity.fragments.values.count { it.isVisible } == 1)
        }
    }

    @Test
    fun shelfListsAFollowedComic() {
        signIn("shelf-tab-test")
        runBlocking { RetrofitClient.apiService.follow("105").apiData() }
        val activity = open()
        val shelf = shows(activity, R.id.menu_nav_bookrack)
        shelf.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).currentItem = 1
        val collect = { shelf.childFragmentManager.fragments.firstOrNull { it is W6.CollectFragment && it.view != null } }
        idleUntil { collect()?.let { texts(it.requireView()).contains("The Last Lantern") } == true }
        assertTrue(texts(shelf.requireView()).toString(), texts(collect()!!.requireView()).contains("The Last Lantern"))
    }

    @Test
    fun historyShowsAComicReadBefore() {
        signIn("history-test")
        // What the reader saves after a chapter is read (ReadActivity -> saveReadHistory).
        val read = ComicEntity(comicId = 102, comicName = "Dragon Courier", userid = AppState.user!!.id,
            chapterId = "1", chapterName = "Chapter 1", updateTime = System.currentTimeMillis())
        runBlocking(kotlinx.coroutines.Dispatchers.IO) { DBManager.comicDatabase.historyDao.insert(read) }
        val activity = open()
        val shelf = shows(activity, R.id.menu_nav_bookrack)
        val history = { shelf.childFragmentManager.fragments.firstOrNull { it is X6.HistoryFragment && it.view != null } }
        idleUntil { history()?.let { texts(it.requireView()).contains("Dragon Courier") } == true }
        assertTrue(texts(shelf.requireView()).toString(), texts(history()!!.requireView()).contains("Dragon Courier"))
    }
}
