package com.dratedor.oversea.comic.ui.search

import android.content.Intent
import android.net.Uri
import com.dratedor.oversea.comic.ui.deeplink.DeepLinkActivity
import com.dratedor.oversea.comic.ui.launcher.LauncherActivity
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
import state.AppState
import stubserver.StubServer

/** A link carrying comic and chapter ids, followed while the app is not running, starts it from the launcher keeping the ids for the reader. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {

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
    fun linkWithIdsStartsTheAppKeepingTheIds() {
        val app = RuntimeEnvironment.getApplication()
        // setClass makes the intent explicit, so this test does not depend on intent-filter
        // matching; the second test covers matching.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("comic://open?comicId=102&chapterId=1021"))
            .setClass(app, DeepLinkActivity::class.java)
        Robolectric.buildActivity(DeepLinkActivity::class.java, link).setup()
        // nextStartedActivity removes and returns the oldest intent the application shadow
        // recorded as started.
        val next = shadowOf(app).nextStartedActivity
        assertEquals(LauncherActivity::class.java.name, next.component!!.className)
        assertEquals("102", AppState.deepLinkComicId)
        assertEquals("1021", AppState.deepLinkChapterId)
    }

    @Test
    fun aLinkOpenedFromAnotherAppReachesTheDeepLinkPage() {
        // BROWSABLE is the category that links opened from browsers and other apps carry, so only
        // filters that declare it can match.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("comic://open?comicId=102&chapterId=1021")).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = RuntimeEnvironment.getApplication().packageManager.resolveActivity(link, 0)!!.activityInfo
        assertEquals(DeepLinkActivity::class.java.name, target.name)
        // An activity must be exported for another app to start it.
        assertTrue(target.exported)
    }
}
