/*
 * Starts each browsing activity with Robolectric against a shared StubServer, signed in as a guest
 * each time, and waits with idleUntil for its asynchronous loads. It then checks what the screen
 * shows and that tapping a row starts ReadActivity with comic_id, chapter_id and an enter_from
 * naming that screen. The category tests steer CatalogActivity through AppState.selectedCatalogId
 * and a progress extra. The top-charts tests also check that the page finishes after opening the
 * reader, and that only row zero keeps its highlight when row views are recycled.
 */
package com.dratedor.oversea.comic.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.CollapsingHeaderBinding
import com.drake.brv.utils.models
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.model.GalvoRaComic
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity
import com.dratedor.oversea.comic.ui.home.hot.update.chapter.ChapterListActivity
import com.dratedor.oversea.comic.ui.home.waitfree.detail.WaitFreeComicDetailActivity
import com.dratedor.oversea.comic.ui.more.SeeMoreActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.ui.read.rank.GalvoRaActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import state.AppState
import stubserver.StubServer
import testing.Screens.idleUntil
import testing.Screens.overlaps
import testing.Screens.texts

/**
 * The browsing screens against the server stand-in, each started as its caller starts it: a comic's
 * chapter list (from the VIP zone), a home section's "more" page, the category page (from the home
 * page's category icon), the top-charts page (from the reader's float), and a comic's wait-free page
 * (started with the comic id it reads).
 */
@RunWith(RobolectricTestRunner::class)
class BrowseScreensTest {

    companion object {
        private val server = StubServer()

        @BeforeClass @JvmStatic
        fun startServer() {
            // The server picks a free port, and its base URL goes into the property for the whole
            // class; stopServer clears it.
            System.setProperty("comic.api.baseUrl", server.start(0))
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("comic.api.baseUrl")
        }
    }

    /**
     * Used both to build the intents and, through shadowOf, to read which activities were started.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() = runBlocking {
        AppState.user = null
        AppState.user = RetrofitClient.apiService.guestLogin().apiData()
    }

    /** The row of [list] that shows [text]. */
    private fun rowWith(list: RecyclerView, text: String): View {
        // Drains every intent started so far, so startedReader sees only the one the next click
        // starts. first() throws if no visible row shows the text.
        while (shadowOf(app).nextStartedActivity != null) continue
        return (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it).contains(text) }
    }

    private fun startedReader(): Intent {
        // nextStartedActivity pops the oldest started intent; its class must be ReadActivity
        // before the extras are read.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ReadActivity::class.java.name, next?.component?.className)
        return next
    }

    @Test
    fun chapterListShowsTheComicAndItsChaptersAndAChapterOpensInTheReader() {
        // The enter_from given here, vipAreaPage, is the value the reader intent must carry on
        // below.
        val intent = Intent(app, ChapterListActivity::class.java).putExtra("comicId", "101").putExtra("enter_from", "vipAreaPage")
        val activity = Robolectric.buildActivity(ChapterListActivity::class.java, intent).setup().get()
        val binding = activity.binding as CollapsingHeaderBinding
        // The title and the chapter rows come from separate loads, so the wait lasts until both
        // have shown up.
        idleUntil { binding.collapsingToolbar.title == "Moonlit Garden" && texts(binding.rvChapterList).contains("Chapter 2") }
        assertEquals("Moonlit Garden", binding.collapsingToolbar.title)
        assertTrue(texts(binding.rvChapterList).toString(), texts(binding.rvChapterList).containsAll(listOf("Chapter 1", "Chapter 2")))
        // The comic's cover heads the page, the chapters below it.
        val (cover, rows) = listOf(binding.logo, binding.rvChapterList).map { Rect().also { r -> it.getGlobalVisibleRect(r) } }
        assertTrue("$cover $rows", cover.height() > 0 && cover.bottom <= rows.top)

        rowWith(binding.rvChapterList, "Chapter 2").performClick()
        val reader = startedReader()
        // Chapter 2 of comic 101 is chapter id 1012.
        assertEquals(listOf("101", "1012", "vipAreaPage"), listOf("comic_id", "chapter_id", "enter_from").map { reader.getStringExtra(it) })
    }

    @Test
    fun seeMoreListsTheSectionsComicsAndOneOpensInTheReader() {
        val intent = Intent(app, SeeMoreActivity::class.java).putExtra("title", "New arrivals").putExtra("id", "2")
        val activity = Robolectric.buildActivity(SeeMoreActivity::class.java, intent).setup().get()
        val list = activity.binding.rvSeeMore
        val titles = listOf("Cat Detective", "The Last Lantern", "Star Bakery")
        idleUntil { texts(list).containsAll(titles) }
        // Filtering to the expected titles keeps their on-screen order and ignores any other text
        // in the list.
        assertEquals(titles, texts(list).filter { it in titles })

        rowWith(list, "Cat Detective").performClick()
        val reader = startedReader()
        // The intent carried no enter_from, so morePage is set by the screen. Cat Detective is
        // comic 106, and its first chapter is 1061.
        assertEquals(listOf("106", "1061", "morePage"), listOf("comic_id", "chapter_id", "enter_from").map { reader.getStringExtra(it) })
    }

    @Test
    fun categoryPageListsTheComicsOfATappedCategoryAndOneOpensInTheReader() {
        // As the home page's category icon opens it (HomeClickLambda kind 0): no category chosen yet.
        AppState.selectedCatalogId.update(null)
        val intent = Intent(app, CatalogActivity::class.java).putExtra("from", "homePage")
        val activity = Robolectric.buildActivity(CatalogActivity::class.java, intent).setup().get()
        val tags = activity.binding().rvCatalogTagList
        val content = activity.binding().rvCatalogContent
        // Waits for the Fantasy chip and the six comics listed while no category is chosen.
        idleUntil { texts(tags).contains("Fantasy") && content.models?.size == 6 }
        idleUntil(2) { false }
        // The genre chips, the filter rows, the summary and the covers each have a place of their own.
        assertEquals(emptyList<String>(), overlaps(activity.window.decorView))

        // Tapping the chip narrows the content from six comics to the two expected below.
        rowWith(tags, "Fantasy").performClick()
        val fantasy = listOf("Dragon Courier", "The Last Lantern")
        idleUntil { content.models?.map { (it as Comic).title } == fantasy }
        assertEquals(fantasy, content.models?.map { (it as Comic).title })
        // The list is what the refresh layout holds, not its "content view is empty" notice.
        assertTrue(texts(activity.binding().refreshLayout).contains("Dragon Courier"))

        rowWith(content, "Dragon Courier").performClick()
        val reader = startedReader()
        // Dragon Courier is comic 102, opened at chapter 1021; catalogPage is set by the screen.
        assertEquals(listOf("102", "1021", "catalogPage"), listOf("comic_id", "chapter_id", "enter_from").map { reader.getStringExtra(it) })
    }

    @Test
    fun categoryChosenOnTheHomePageIsSelectedAndListedOnceTheCategoriesArrive() {
        // The home page's category tap (HomeClickLambda kind 7) hands the category on through AppState.
        AppState.selectedCatalogId.update(2)
        val intent = Intent(app, CatalogActivity::class.java).putExtra("from", "homePage")
        val activity = Robolectric.buildActivity(CatalogActivity::class.java, intent).setup().get()
        val content = activity.binding().rvCatalogContent
        val fantasy = listOf("Dragon Courier", "The Last Lantern")
        // The preset category 2 must produce the same pair of comics as tapping the Fantasy chip,
        // without any tap.
        idleUntil { content.models?.map { (it as Comic).title } == fantasy }
        assertEquals(fantasy, content.models?.map { (it as Comic).title })
    }

    @Test
    fun categoryPageOpenedOnCompletedListsOnlyTheCompletedComics() {
        // As the home page's "Completed" button opens it.
        AppState.selectedCatalogId.update(null)
        // The only difference from the plain home-page start is the progress extra of 2; the list
        // narrows to the two comics expected below.
        val intent = Intent(app, CatalogActivity::class.java).putExtra("from", "homePage").putExtra("progress", 2)
        val activity = Robolectric.buildActivity(CatalogActivity::class.java, intent).setup().get()
        val content = activity.binding().rvCatalogContent
        val completed = listOf("Office Ninja", "The Last Lantern")
        idleUntil { content.models?.map { (it as Comic).title } == completed }
        assertEquals(completed, content.models?.map { (it as Comic).title })
    }

    @Test
    fun topChartsListHottestFirstAndAComicOpensInTheReader() {
        val intent = Intent(app, GalvoRaActivity::class.java).putExtra("from", "readFloatView")
        val activity = Robolectric.buildActivity(GalvoRaActivity::class.java, intent).setup().get()
        val list = activity.binding.rvComicList
        idleUntil { list.childCount > 0 }
        // The order is checked on the adapter's models, not the views, so rows that are not laid
        // out still count.
        assertEquals(listOf("Moonlit Garden", "Dragon Courier", "Office Ninja"), list.models!!.take(3).map { (it as GalvoRaComic).name })

        rowWith(list, "Moonlit Garden").performClick()
        val reader = startedReader()
        assertEquals(listOf("101", "1011", "topChartsPage"), listOf("comic_id", "chapter_id", "enter_from").map { reader.getStringExtra(it) })
        // The page finishes itself once it has started the reader.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun topChartsKeepsTheFirstRowsHighlightOnTheFirstRowWhenItsViewIsReused() {
        val intent = Intent(app, GalvoRaActivity::class.java).putExtra("from", "readFloatView")
        val list = Robolectric.buildActivity(GalvoRaActivity::class.java, intent).setup().get().binding.rvComicList
        idleUntil { list.childCount > 0 }
        // One row tall and with no view cache, so each scroll hands the rows' views on to other rows.
        list.setItemViewCacheSize(0)
        // A height of 1 pixel leaves room for very few rows, so scrolling through every position
        // keeps rebinding the same views.
        list.layoutParams = list.layoutParams.apply { height = 1 }
        for (position in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(position)
            idleUntil(1) { false }
            for (row in (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }) {
                val rank = row.itemView.findViewById<TextView>(R.id.tv_rank)
                // The rank text is dark #232323 exactly when the row is adapter position 0. A
                // recycled first-row view must lose that colour at other positions, and a reused
                // view must gain it back at position 0. The rank text is the failure message.
                assertEquals(rank.text.toString(), row.absoluteAdapterPosition == 0, rank.currentTextColor == Color.parseColor("#232323"))
            }
        }
    }

    @Test
    fun waitFreePageListsTheComicsFreeChaptersNewestFirstAndOneOpensInTheReader() {
        // Only comicId is passed; the comicFreePage value checked at the end comes from the
        // screen.
        val intent = Intent(app, WaitFreeComicDetailActivity::class.java).putExtra("comicId", "101")
        val activity = Robolectric.buildActivity(WaitFreeComicDetailActivity::class.java, intent).setup().get()
        val list = activity.binding.rvChapterList
        idleUntil { list.childCount == 2 }
        // Each of the two rows shows its chapter id, newest first: 1012 before 1011.
        assertEquals(listOf("1012", "1011"), texts(list))

        rowWith(list, "1011").performClick()
        val reader = startedReader()
        assertEquals(listOf("101", "1011", "comicFreePage"), listOf("comic_id", "chapter_id", "enter_from").map { reader.getStringExtra(it) })
    }
}
