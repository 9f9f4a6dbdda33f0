/*
 * Opens RankingActivity with the extra the home page sends and waits until the list shows a known
 * title. It then checks the order of the listed titles, and that tapping a row of each layout
 * starts ReadActivity on that row's comic. It also checks that the list sits inside the refresh
 * layout. Every request goes to a StubServer published as the base URL for the whole class.
 */
package com.dratedor.oversea.comic.ui.rank

import android.content.Intent
import app.binding.ActivityRankingBinding
import android.view.View
import android.widget.TextView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.ui.read.ReadActivity
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import testing.Popups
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

    /**
     * A getter, so each use fetches the current application instead of one captured when the test
     * object was built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Opens the ranking page as the home page does, once its first ranking type's comics are listed. */
    private fun open(): RankingActivity {
        val intent = Intent(app, RankingActivity::class.java).putExtra("from", "homePage")
        val activity = Robolectric.buildActivity(RankingActivity::class.java, intent).setup().get()
        idleUntil { texts((activity.binding as ActivityRankingBinding).rvRankList).contains("Moonlit Garden") }
        return activity
    }

    @Test
    fun firstRankingTypeListsItsComicsHottestFirst() {
        val activity = open()
        val list = (activity.binding as ActivityRankingBinding).rvRankList
        val top = texts(list)
        // Titles are picked as texts that contain a space and are not the top-three header, which
        // drops single-word labels. The first three must come in the server's order.
        assertEquals(top.toString(), listOf("Moonlit Garden", "Dragon Courier", "Office Ninja"), top.filter { it.contains(" ") && it != activity.getString(R.string.topthree) }.take(3))
    }

    @Test
    fun aTopThreeOrAListedComicOpensTheReaderOnIt() {
        val activity = open()
        val list = (activity.binding as ActivityRankingBinding).rvRankList
        // Without a measure and layout pass the RecyclerView creates no row views, so the list is
        // laid out at 1080 by 6000 before rows of both layouts are looked up and clicked.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 6000)
        for (row in listOf(R.id.item_rv_rank_vertical, R.id.item_rank_horizontal)) {
            val first = Popups.all(list, row).first()
            first.performClick()
            val next = shadowOf(app).nextStartedActivity
            assertEquals(ReadActivity::class.java.name, next?.component?.className)
            // The clicked row's title must equal the title the API returns for the comic_id the
            // reader was started with, which ties the row to its comic.
            assertEquals(first.findViewById<TextView>(R.id.title).text.toString(), runBlocking { RetrofitClient.apiService.getComicDetail(next.getStringExtra("comic_id")!!).apiData().title })
        }
    }

    @Test
    fun theRankListIsTheRefreshLayoutsContent() {
        val binding = open().binding as ActivityRankingBinding
        // Pulling the refresh layout moves the list: the list is what it holds, not an "empty content" notice.
        assertTrue(texts(binding.refreshLayout).toString(), texts(binding.refreshLayout).contains("Moonlit Garden"))
    }
}
