/*
 * Exercises the app's core singletons under Robolectric, with the manifest's App as the
 * application. It covers startup wiring (Firebase, the Retrofit service and the read-history
 * database), preference round trips through LoginUtils and the store's writer and loader pieces,
 * and per-user read history in the history DAO. It also covers login and VIP checks that read
 * AppState.user. Database calls go through offMain so they run on a worker thread. The tests share
 * AppState, so the login test sets the user back to null at its end.
 */
package com.dratedor.oversea.comic

import app.comic.task.BooleanPrefLoader
import app.comic.task.LoginUtils
import app.comic.task.StoreFlagWriter
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.model.database.DBManager
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.google.firebase.FirebaseApp
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import state.AppState
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class CoreTest {

    /**
     * Each call submits the block to a new single-thread executor and blocks on get, so the caller
     * gets the result, or the block's exception wrapped in an ExecutionException.
     */
    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun appFromManifestStartsItsServices() {
        // The cast only works if Robolectric created the manifest's App class; the checks below
        // depend on its startup.
        val app = RuntimeEnvironment.getApplication() as App
        assertSame(app, App.instance)
        assertSame(app, App.application)
        assertEquals("1:000000000000:android:0000000000000000", FirebaseApp.getInstance().options.applicationId)
        assertTrue(RetrofitClient.apiService.toString().isNotEmpty())
        // The database opens and validates its schema on first use.
        assertEquals(emptyList<ComicEntity>(), offMain { DBManager.comicDatabase.historyDao.getReadHistoryList("nobody") })
    }

    @Test
    fun preferencesRoundTripThroughTheComicStore() {
        RuntimeEnvironment.getApplication() as App
        // The device id has not been written yet, so the default passed in, "", comes back.
        assertEquals("", LoginUtils.readPref("", "s_app_device_id"))
        LoginUtils.writePref("uu0123", "s_app_device_id")
        assertEquals("uu0123", LoginUtils.readPref("", "s_app_device_id"))
        // A missing key gives the default of the asked type.
        assertEquals(false, LoginUtils.readPref(false, "s_app_need_load_subscribe_sku"))
        // saveValue is a suspend function and needs runBlocking; loadValue is then read back
        // without suspending.
        runBlocking { LoginUtils.saveValue(7, "s_task_minutes") }
        assertEquals(7, LoginUtils.loadValue(0, "s_task_minutes"))
        // The store's own writer and loader pieces meet in the same comic store.
        val flag = kotlin.jvm.internal.Ref.BooleanRef()
        runBlocking {
            StoreFlagWriter("s_app_flag", true)()
            BooleanPrefLoader(flag, "s_app_flag", false)()
        }
        assertTrue(flag.element)
    }

    @Test
    fun historyIsSavedAndReadBackPerUser() {
        RuntimeEnvironment.getApplication() as App
        val dao = DBManager.comicDatabase.historyDao
        offMain {
            // Comic 11 is inserted before comic 12, but the read-back order below is 12 then 11:
            // updateTime 200 sorts before 100, newest first. Only u1's rows are returned.
            dao.insert(ComicEntity(11, "Old", userid = "u1", chapterId = "c1", updateTime = 100L))
            dao.insert(ComicEntity(12, "New", userid = "u1", chapterId = "c9", chapterPosition = 3, updateTime = 200L))
            dao.insert(ComicEntity(13, "Other", userid = "u2", updateTime = 300L))
        }
        val list = offMain { dao.getReadHistoryList("u1") }
        assertEquals(listOf(12, 11), list.map { it.comicId })
        assertEquals(3, list[0].chapterPosition)
        // The lookup matches user and comic together; comic 11 belongs to u1, so asking for it
        // under u2 gives null.
        assertNull(offMain { dao.getReadHistory("u2", 11) })
        // deleteList removes only the two u1 rows that were passed in, so u2's comic 13 survives,
        // as the next line checks.
        offMain { dao.deleteList(list) }
        assertEquals(listOf(13), offMain { dao.getReadHistoryList("u2") }.map { it.comicId })
        assertTrue(offMain { dao.getReadHistoryList("u1") }.isEmpty())
    }

    @Test
    fun loginStateFollowsTheUserInAppState() {
        RuntimeEnvironment.getApplication() as App
        AppState.user = null
        assertFalse(LoginUtils.isLoggedIn())
        // With isVip 8, all three checks hold for this user; with isVip 1 below, isVip() is false.
        AppState.user = User(id = "7", isVip = 8)
        assertTrue(LoginUtils.isLoggedIn() && LoginUtils.isVip() && LoginUtils.isSvip())
        AppState.user = User(id = "8", isVip = 1)
        assertFalse(LoginUtils.isVip())
        // update() from a worker thread reaches observers once the main looper runs.
        offMain { AppState.userInfo.update(AppState.user) }
        // Idling the main looper runs the update that was posted from the worker, so value can
        // then be read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("8", AppState.userInfo.value?.id)
        // Clears the shared user so later tests start signed out.
        AppState.user = null
    }
}
