package com.dratedor.oversea.comic.ui.search

import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.binding.SearchBinding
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
        val activity = Robolectric.buildActivity(SearchActivity::class.java, Intent(app, SearchActivity::class.java)).setup().get()
        val binding = activity.binding as SearchBinding
        idleUntil(5) { false }

        binding.input.setText("dragon")
        binding.input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val results: RecyclerView = binding.rvSearchResult
        idleUntil { results.childCount > 0 && texts(results).contains("Dragon Courier") }
        assertEquals(View.VISIBLE, binding.refreshLayout.visibility)
        assertTrue(texts(results).toString(), texts(results).contains("Dragon Courier"))

        results.getChildAt(0).performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ReadActivity::class.java.name, next.component!!.className)
        assertEquals("102", next.getStringExtra("comic_id"))
    }
}
