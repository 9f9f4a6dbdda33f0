package com.dratedor.oversea.comic.ui.rank

import android.content.Intent
import app.binding.ActivityRankingBinding
import com.dratedor.oversea.comic.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer
import testing.Screens.idleUntil
import testing.Screens.texts

/** The ranking screen as the home page opens it: the first ranking type's comics, hottest first. */
@RunWith(RobolectricTestRunner::class)
class RankingActivityTest {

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
    fun firstRankingTypeListsItsComicsHottestFirst() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, RankingActivity::class.java).putExtra("from", "homePage")
        val activity = Robolectric.buildActivity(RankingActivity::class.java, intent).setup().get()
        val list = (activity.binding as ActivityRankingBinding).rvRankList
        idleUntil { texts(list).contains("Moonlit Garden") }
        val top = texts(list)
        assertEquals(top.toString(), listOf("Moonlit Garden", "Dragon Courier", "Office Ninja"), top.filter { it.contains(" ") && it != activity.getString(R.string.topthree) }.take(3))
    }

    @Test
    fun theRankListIsTheRefreshLayoutsContent() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, RankingActivity::class.java).putExtra("from", "homePage")
        val binding = Robolectric.buildActivity(RankingActivity::class.java, intent).setup().get().binding as ActivityRankingBinding
        idleUntil { texts(binding.rvRankList).contains("Moonlit Garden") }
        // Pulling the refresh layout moves the list: the list is what it holds, not an "empty content" notice.
        assertTrue(texts(binding.refreshLayout).toString(), texts(binding.refreshLayout).contains("Moonlit Garden"))
    }
}
