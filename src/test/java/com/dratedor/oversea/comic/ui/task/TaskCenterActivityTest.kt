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
import com.dratedor.oversea.comic.view.dialog.LoginDialog
import testing.Popups
import testing.Screens.idleUntil
import testing.Screens.overlaps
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
        // A task still to do is labelled so (not "to claim").
        val todo = tasks.newbieList!!.list!!.first { it.status == 0 }.title
        val row = Popups.all(list, R.id.container).first { texts(it).contains(todo) }
        assertTrue(texts(row).toString(), texts(row).contains(screen.getString(R.string.to_be_completed)))
        // Each row's reward, title and status, the group titles and the check-in strip have places of their own.
        assertEquals(emptyList<String>(), overlaps(list))
    }

    @Test
    fun aGuestIsAskedToLogInOnceAndAGuestRequestsLate401LeavesANewSignInAlone() {
        AppState.user = null
        AppState.userInfo.update(null)
        val screen = open()
        assertTrue(Popups.shown<LoginDialog>(screen)!!.isShow)
        // The check-in a moment later is answered 401 for the guest: still one login prompt.
        waitFor(4) { false }
        val root = screen.window.decorView as android.view.ViewGroup
        assertEquals(1, (0 until root.childCount).map { root.getChildAt(it) }.count { it is LoginDialog && it.isShow })
        // The guest's task list request is out when the user signs in; its 401 comes back afterwards.
        screen.taskCenterViewModel.loadTasks()
        shadowOf(Looper.getMainLooper()).idle()
        val user = runBlocking { api.googleLogin("tmine-late401").apiData() }
        AppState.user = user
        waitFor(3) { false }
        assertEquals(user, AppState.user)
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
        screen.window.decorView.findViewById<EditText>(R.id.bind_email_dialog_view).setText("mira.reads@example.org")
        screen.window.decorView.findViewById<View>(R.id.tv_confirm).performClick()
        fun bound() = runBlocking { api.getTaskList().apiData() }.newbieList!!.list!!.first { it.taskType == 3 }.status != 0
        waitFor { bound() }
        assertTrue(bound())
    }
}
