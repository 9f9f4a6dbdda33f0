/*
 * Drives the app's own Retrofit service against a StubServer on loopback, with one server for the
 * whole class. Its base URL is published through the comic.api.baseUrl system property before the
 * tests and cleared after them. Before each test a guest sign-in fills AppState.user. The tests
 * cover config and user refresh, comic detail, chapter payloads decoded with
 * LoginUtils.decodeStripped, following a comic, a chapter purchase rejected with an ApiException,
 * and an order whose result turns paid only after the server marks it.
 */
package com.dratedor.oversea.comic.api

import app.comic.task.LoginUtils
import com.dratedor.oversea.comic.model.Chapter
import com.dratedor.oversea.comic.model.ChapterDetail
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import state.AppState
import stubserver.StubServer

/**
 * The app's own RetrofitClient (built by App.onCreate, with its ApiInterceptor) against the server
 * stand-in on loopback.
 */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    companion object {
        private val server = StubServer()

        @BeforeClass @JvmStatic
        fun startServer() {
            // start(0) lets the server pick a free port and returns the base URL that the property
            // publishes.
            System.setProperty("comic.api.baseUrl", server.start(0))
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("comic.api.baseUrl")
        }
    }

    private val api get() = RetrofitClient.apiService

    /** Signs in as a guest and keeps the user where the interceptor reads its token. */
    @Before
    fun signIn() = runBlocking {
        // Cleared first so no user from an earlier test is in place while guestLogin runs.
        AppState.user = null
        AppState.user = api.guestLogin().apiData()
    }

    @Test
    fun guestSignInThenConfigAndUser() = runBlocking {
        assertEquals(1, api.getConfig().apiData().taskCenterSwitch)
        assertEquals(AppState.user!!.id, api.refreshUser().apiData().id)
    }

    @Test
    fun comicDetailAndDecodedChapters() = runBlocking {
        assertEquals("Moonlit Garden", api.getComicDetail("101").apiData().title)
        // The chapter list arrives as an encoded string; the ids are compared only after decoding
        // and parsing it as JSON.
        val chapters: List<Chapter> = Gson().fromJson(
            LoginUtils.decodeStripped(api.getChapterList("101").apiData()),
            object : TypeToken<List<Chapter>>() {}.type
        )
        assertEquals(listOf("1011", "1012", "1013", "1014"), chapters.map { it.chapter_id })
        val detail = Gson().fromJson(
            LoginUtils.decodeStripped(api.getChapterDetail("101", "1011").apiData()), ChapterDetail::class.java
        )
        assertEquals("1011", detail.chapterId)
        assertEquals(3, detail.content!!.size)
    }

    @Test
    fun followedComicIsInMyComics() = runBlocking {
        api.follow("102").apiData()
        assertEquals(listOf("102"), api.getMyComic(1, 20).apiData().list!!.map { it.id })
        assertEquals(1, api.getComicDetail("102").apiData().isFollow)
    }

    @Test
    fun buyingAChapterWithTooLittleGoldFails() = runBlocking {
        try {
            // apiData raises ApiException for a refused response, so reaching fail means the
            // purchase was accepted.
            api.buyChapter("101", "1013").apiData()
            fail("bought without gold")
        } catch (e: ApiException) {
            assertTrue(e.msg, e.msg.startsWith("Not enough gold"))
        }
    }

    @Test
    fun anOrderStaysUnpaidUntilTheStoreConfirmsIt() = runBlocking {
        val order = api.order("g100", "google", 1).apiData()
        // Before markPaid the result's code is anything but 200, so the raw code is checked
        // instead of calling apiData.
        assertNotEquals(200, api.getPayResult(order.orderId).code)
        server.markPaid(order.orderId)
        // Once the order is marked paid, the result carries its 100 gold, and the refreshed user's
        // score shows 100.
        assertEquals("100", api.getPayResult(order.orderId).apiData().gold)
        assertEquals(100, api.refreshUser().apiData().score)
    }
}
