package com.dratedor.oversea.comic.ui.task

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.api.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
import testing.Screens.idleUntil
import testing.Screens.texts
import java.time.Duration

/** The task centre screen against the server stand-in: its task list, the daily check-in and the bind-email dialog. */
@RunWith(RobolectricTestRunner::class)
class TaskCenterActivityTest {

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

    private val app get() = RuntimeEnvironment.getApplication()
    private val api get() = RetrofitClient.apiService

    private fun signIn(code: String) = runBlocking {
        AppState.user = null
        AppState.user = api.googleLogin(code).apiData()
        // What the launcher publishes once the user is loaded; the task centre loads its list on it.
        AppState.userInfo.update(AppState.user)
    }

    private fun open() = Robolectric.buildActivity(TaskCenterActivity::class.java, Intent(app, TaskCenterActivity::class.java)).setup().get()

    /** Lets the screen's own delays pass while the stand-in answers. */
    private fun waitFor(seconds: Int = 20, done: () -> Boolean) = idleUntil(seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        done()
    }

    private fun score() = runBlocking { api.refreshUser().apiData().score }

    @Test
    fun taskListShowsTheServersTasks() {
        signIn("tmine-tasks")
        val screen = open()
        val list = screen.findViewById<RecyclerView>(R.id.rv_task)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val shown = texts(list)
        val tasks = runBlocking { api.getTaskList().apiData() }
        for (task in tasks.newbieList!!.list!! + tasks.normalList!!.list!!) {
            assertTrue("${task.title} in $shown", shown.contains(task.title))
        }
    }

    @Test
    fun openingTheTaskCentreChecksInOnceADay() {
        signIn("tmine-checkin")
        val before = score()
        open()
        waitFor { score() != before }
        val after = score()
        assertNotEquals(before, after)
        open()
        waitFor(5) { false }
        assertEquals(after, score())
    }

    @Test
    fun bindEmailDialogBindsTheEmailOnTheServer() {
        signIn("tmine-email")
        val screen = open()
        screen.bindEmailDialog.miwatasu()
        screen.window.decorView.findViewById<EditText>(R.id.bind_email_dialog_view).setText("reader@example.com")
        screen.window.decorView.findViewById<View>(R.id.tv_confirm).performClick()
        fun bound() = runBlocking { api.getTaskList().apiData() }.newbieList!!.list!!.first { it.taskType == 3 }.status != 0
        waitFor { bound() }
        assertTrue(bound())
    }
}
