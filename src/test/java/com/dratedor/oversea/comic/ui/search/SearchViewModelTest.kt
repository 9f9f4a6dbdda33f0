/*
 * Builds a SearchViewModel over a new SearchRepository and starts the hot-word request through
 * launchRequest, pairing a request object with its success and error handlers, all bound to the
 * model. It then searches for a word. Results are read from the model's LiveData with an untyped
 * await and cast to the types each stream carries. A StubServer started for the class supplies
 * both answers.
 */
package com.dratedor.oversea.comic.ui.search

import android.os.Looper
import androidx.lifecycle.LiveData
import com.dratedor.oversea.comic.model.CatalogDetail
import com.dratedor.oversea.comic.model.SearchHotWord
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import searchdata.SearchRepository
import searchtasks.LoadSearchTagsRequest
import searchtasks.SearchTagsError
import searchtasks.SearchTagsSuccess
import state.AppState
import stubserver.StubServer

/**
 * The search screen's job against the server stand-in: the hot words it loads first, then a typed
 * word's first result page (the streams SearchActivity observes: status for hot words, hotWords for
 * the first result page).
 */
@RunWith(RobolectricTestRunner::class)
class SearchViewModelTest {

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
     * Same polling as elsewhere: up to 200 rounds of idling the main looper and sleeping 20 ms,
     * returning the first non-null value or failing with AssertionError.
     */
    private fun await(data: LiveData<*>): Any {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value")
    }

    @Test
    fun hotWordsArriveAndAWordFindsItsComic() {
        // A guest user, so the requests are made without a signed-in account.
        AppState.user = null
        val vm = SearchViewModel(SearchRepository())
        // As SearchActivity.loadData starts the hot-word request.
        vm.launchRequest(
            request = LoadSearchTagsRequest(vm, "7", null),
            onSuccess = SearchTagsSuccess(vm, null),
            onError = SearchTagsError(vm, null)
        )
        // The value is cast as a list of SearchHotWord; a value of any other shape fails here with
        // ClassCastException.
        val hot = (await(vm.status) as List<*>).map { (it as SearchHotWord).value }
        assertEquals(7, hot.size)
        assertTrue(hot.contains("Dragon Courier"))

        vm.search("dragon")
        // The first result page arrives on the stream named hotWords, not on status, and is read
        // as a CatalogDetail.
        val found = await(vm.hotWords) as CatalogDetail
        assertEquals(listOf("Dragon Courier"), found.list!!.map { it.title })
        // After one search for a single page of results, the model's page counter stands at 2.
        assertEquals(2, vm.page)
    }
}
