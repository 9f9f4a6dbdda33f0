/*
 * Signs in as a fresh user and checks in twice through TaskRepository. The first check-in reports
 * day 1 and 10 gold, and the user's score rises by 10. A second check-in the same day throws
 * ApiException and leaves the score unchanged.
 */
package repository

import com.dratedor.oversea.comic.api.ApiException
import com.dratedor.oversea.comic.api.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.AppState
import stubserver.StubServer

/** The task centre's daily check-in through its repository, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class TaskRepositoryTest {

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
    fun checkInOnceADayAddsItsGoldToTheBalance() = runBlocking {
        AppState.user = null
        AppState.user = RetrofitClient.apiService.googleLogin("task-test").apiData()
        val tasks = TaskRepository()
        // The score is read as a baseline, so the checks hold whatever balance the user starts
        // with.
        val before = RetrofitClient.apiService.refreshUser().apiData().score

        val signed = tasks.checkIn()
        assertEquals(1, signed.coiledDays)
        assertEquals(10, signed.gold)
        assertEquals(before + 10, RetrofitClient.apiService.refreshUser().apiData().score)

        try {
            tasks.checkIn()
            fail("a second check-in the same day was accepted")
        } catch (e: ApiException) {
            // msg carries the server's reason for refusing the check-in.
            assertEquals("Already checked in today", e.msg)
        }
        // The refused check-in adds nothing: the score is still the baseline plus the first 10.
        assertEquals(before + 10, RetrofitClient.apiService.refreshUser().apiData().score)
    }
}
