/*
 * Checks the shelf's followed-comics list from sign-in to display. A StubServer started on a free
 * port is published as the API base URL for the whole class. The test signs in and follows comics
 * through RetrofitClient, then asks CollectViewModel to refresh. It reads collectList through
 * await, which runs the main looper until the LiveData holds a value.
 */
package com.dratedor.oversea.comic.ui.home.shelf.collect

import android.os.Looper
import androidx.lifecycle.LiveData
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.CatalogDetail
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.CollectRepository
import state.AppState
import stubserver.StubServer

/** The shelf's "my comics" list (CollectFragment: refresh, then collectList) against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class CollectViewModelTest {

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
     * Polls up to 200 times, idling the main looper and sleeping 20 ms each round, so a value gets
     * about four seconds plus looper work to arrive. A null value keeps it waiting, and running
     * out of rounds throws AssertionError.
     */
    private fun await(data: LiveData<CatalogDetail?>): CatalogDetail {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value")
    }

    @Test
    fun followedComicsShowOnTheShelfAndLeaveItWhenUnfollowed() {
        // The user is cleared before the login call, so that call starts with no signed-in user
        // left in AppState by an earlier test.
        AppState.user = null
        AppState.user = runBlocking { RetrofitClient.apiService.googleLogin("shelf-test").apiData() }
        runBlocking {
            RetrofitClient.apiService.follow("102").apiData()
            RetrofitClient.apiService.follow("105").apiData()
        }
        val vm = CollectViewModel(CollectRepository())
        vm.refresh()
        assertEquals(listOf("The Last Lantern", "Dragon Courier"), await(vm.collectList).list!!.map { it.title })

        // Newest follow first. The view model offers no unfollow; it goes through the API.
        runBlocking { RetrofitClient.apiService.unFollow("102").apiData() }
        vm.detailState.value = null
        vm.refresh()
        assertEquals(listOf("The Last Lantern"), await(vm.collectList).list!!.map { it.title })
    }
}
