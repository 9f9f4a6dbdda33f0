/*
 * Builds SearchActivity through Robolectric against a StubServer, drives the views of its
 * SearchBinding, and waits with idleUntil until the texts on screen match. It covers a search
 * started from the keyboard action and one started from the search button. It also checks that
 * history survives into a new activity instance, that a word with no match shows the empty state,
 * and that a tapped hot word runs a search. The open helper builds the screen and idles for the
 * initial load before handing back the binding.
 */
package com.dratedor.oversea.comic.ui.search

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchBinding
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.ui.read.ReadActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import testing.Screens.idleUntil
import testing.Screens.texts

/** The search screen as the home page opens it: a typed word's results, a result opening the reader. */
@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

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
    fun typedWordsResultOpensTheReader() {
        val app = RuntimeEnvironment.getApplication()
        // setup drives the activity through create, start and resume, so its views and first
        // requests exist before the binding is read.
        val activity = Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java)).setup().get()
        val binding = activity.binding as SearchBinding
        // The condition never holds, so this only lets five seconds of idling pass for the
        // screen's first load without failing.
        idleUntil(5) { false }

        binding.input.setText("dragon")
        // Starts the search through the keyboard's search action; the other tests use the search
        // button instead.
        binding.input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results: RecyclerView = binding.rvSearchResult
        // childCount counts only laid-out rows, so this waits until at least one result row has
        // been bound.
        idleUntil { results.childCount > 0 && texts(results).contains("Dragon Courier") }
        assertEquals(View.VISIBLE, binding.refreshLayout.visibility)
        assertTrue(texts(results).toString(), texts(results).contains("Dragon Courier"))
        // The results are what the refresh layout holds, not its "content view is empty" notice.
        assertTrue(texts(binding.refreshLayout).contains("Dragon Courier"))

        // The first row is expected to be the only match, Dragon Courier, whose click starts
        // ReadActivity with comic_id 102.
        results.getChildAt(0).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ReadActivity::class.java.name, next.component!!.className)
        assertEquals("102", next.getStringExtra("comic_id"))
    }

    /**
     * Each call builds a new activity instance, so calling it a second time shows what the screen
     * keeps beyond a single instance.
     */
    private fun open(): SearchBinding {
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java)).setup().get()
        idleUntil(5) { false }
        return activity.binding as SearchBinding
    }

    /** Types [word] and taps the page's "Search" button. */
    private fun search(binding: SearchBinding, word: String) {
        binding.input.setText(word)
        binding.searchButton.performClick()
    }

    @Test
    fun searchButtonSearchesAndTheHistoryKeepsEveryWordForTheNextVisit() {
        val binding = open()
        search(binding, "dragon")
        idleUntil { texts(binding.rvSearchResult).contains("Dragon Courier") }
        assertTrue(texts(binding.rvSearchResult).toString(), texts(binding.rvSearchResult).contains("Dragon Courier"))
        search(binding, "moon")
        idleUntil { texts(binding.rvSearchResult).contains("Moonlit Garden") }
        // Back from the results: the history lists both words.
        binding.backButton.performClick()
        idleUntil { texts(binding.rvSearchHistory).containsAll(listOf("dragon", "moon")) }
        assertTrue(texts(binding.rvSearchHistory).toString(), texts(binding.rvSearchHistory).containsAll(listOf("dragon", "moon")))

        // A second instance has to list both words, so the history must be stored outside the
        // first activity.
        val again = open()
        idleUntil { texts(again.rvSearchHistory).containsAll(listOf("dragon", "moon")) }
        assertTrue(texts(again.rvSearchHistory).toString(), texts(again.rvSearchHistory).containsAll(listOf("dragon", "moon")))
    }

    @Test
    fun aWordWithNoResultsShowsTheEmptyStateAndATappedHotWordSearches() {
        val binding = open()
        search(binding, "dragon")
        idleUntil { texts(binding.rvSearchResult).contains("Dragon Courier") }
        // The second search replaces a screen that already shows results, so the test checks that
        // those results are hidden, not just never shown.
        search(binding, "nothing-matches")
        idleUntil { binding.emptyText.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, binding.emptyText.visibility)
        // The earlier results leave the screen with their refresh layout.
        assertEquals(View.GONE, binding.refreshLayout.visibility)
        // In the app's language (Portuguese by default).
        assertTrue(texts(binding.root).toString(), texts(binding.root).contains(binding.root.context.getString(R.string.search_no_result)))

        // Picks the hot-word row whose texts include Moonlit Garden; first throws
        // NoSuchElementException if no row does.
        var word: View? = (0 until binding.rvSearchHot.childCount).map { binding.rvSearchHot.getChildAt(it) }.first { texts(it).contains("Moonlit Garden") }
        // Walks up the parents to the nearest view that has a click listener, because the text
        // view itself may not be the clickable one. If no parent has a listener, the walk ends at
        // null and the !! below fails.
        while (word != null && !word.hasOnClickListeners()) word = word.parent as? View
        word!!.performClick()
        // Waits for both the result list to reappear and the tapped word's comic to be bound into
        // it.
        idleUntil { binding.refreshLayout.visibility == View.VISIBLE && texts(binding.rvSearchResult).contains("Moonlit Garden") }
        assertTrue(texts(binding.refreshLayout).toString(), texts(binding.refreshLayout).contains("Moonlit Garden"))
    }
}
