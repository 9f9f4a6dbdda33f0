/*
 * Drives a fresh ReadViewModel over the ComicApiRepository object and reads its LiveData results
 * by pumping the Robolectric main looper. The StubServer starts once for the class, and its base
 * URL is published under the comic.api.baseUrl system property before any test runs. Before each
 * test, setUp turns the app into a guest by clearing AppState.user and builds a new model, so no
 * state carries over from an earlier test.
 */
package com.dratedor.oversea.comic.ui.read

import android.os.Looper
import androidx.lifecycle.LiveData
import app.comic.read.ComicApiRepository
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import state.AppState
import stubserver.StubServer

/**
 * The reader's data job through its view model and repository (the client App.onCreate builds),
 * against the server stand-in: chapter list, and chapter pages with the chapter lock in force.
 */
@RunWith(RobolectricTestRunner::class)
class ReadViewModelTest {

    companion object {
        private val server = StubServer()

        @BeforeClass @JvmStatic
        fun startServer() {
            // The URL that start returns is stored JVM-wide, and stopServer clears it, so it does
            // not leak into later test classes.
            System.setProperty("comic.api.baseUrl", server.start(0))
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            System.clearProperty("comic.api.baseUrl")
        }
    }

    private lateinit var model: ReadViewModel

    @Before
    fun setUp() {
        // A guest user is what makes chapter 1013 come back locked in the second test.
        AppState.user = null
        model = ReadViewModel(ComicApiRepository)
    }

    /**
     * Polls up to 200 times, idling the main looper and then sleeping 20 ms each round (about 4 s
     * of sleep in all). It returns the first non-null value and throws AssertionError if the value
     * stays null throughout.
     */
    private fun <T> await(data: LiveData<T>): T {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            data.value?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("no value")
    }

    @Test
    fun chapterListAndFreeChapterPagesLoadAndAreCached() {
        model.getChapterList("101")
        // The chapter ids of comic 101 are expected in the order the server lists them.
        assertEquals(listOf("1011", "1012", "1013", "1014"), await(model.mutableChapterList)!!.map { it.chapter_id })

        model.loadChapter("101", "1012", false)
        val loaded = await(model.chapterDetail)
        assertEquals(200, loaded.code)
        val pages = loaded.detail!!.content!!
        assertEquals(3, pages.size)
        assertEquals(listOf(0, 1, 2), pages.map { it.position })
        assertTrue(pages.all { it.id == "1012" && it.title == "Chapter 2" && it.count == 3 && it.url.startsWith(server.baseUrl()) })
        // The cache key joins the comic id and the chapter id with "|", giving "101|1012" here.
        assertEquals(loaded.detail, AppState.chapterDetailCache["101|1012"])
    }

    @Test
    fun lockedChapterComesBackWithCode201AndNoPagesForAGuest() {
        // With no user set, the locked chapter still answers, but with code 201 and empty or null
        // content.
        model.loadChapter("101", "1013", false)
        val locked = await(model.chapterDetail)
        assertEquals(201, locked.code)
        assertTrue(locked.detail!!.content.isNullOrEmpty())
    }
}
