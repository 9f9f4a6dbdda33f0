/*
 * Checks the task centre's check-in success dialog and task reward dialog against a StubServer,
 * with each test signing in its own account and opening TaskCenterActivity. For a fresh account
 * the screen shows the check-in dialog without any tap; the reward test dismisses it, binds an
 * email beforehand so the email task is done, and claims that task from the list. Both tests call
 * refreshed just before tapping a dialog's button, so the users it collects are the ones that
 * tap's refresh delivers. The score checks compare those users with the server's own totals.
 */
package com.dratedor.oversea.comic.ui.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.User
import com.dratedor.oversea.comic.ui.task.TaskCenterActivity
import com.dratedor.oversea.comic.view.dialog.CheckInSuccessDialog
import com.dratedor.oversea.comic.view.dialog.TaskRewardDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import state.AppState
import stubserver.StubServer
import testing.Popups
import testing.Screens.idleUntil
import testing.Screens.overlaps
import testing.Screens.texts
import java.time.Duration

/** The task centre's dialogs: the check-in success dialog and the task reward dialog. */
@RunWith(RobolectricTestRunner::class)
class TaskDialogsTest {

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
     * Every screen controller a test built, filled through keep and destroyed in closeScreens.
     */
    private val opened = ArrayList<ActivityController<*>>()

    private fun <T : ActivityController<*>> keep(controller: T): T = controller.also { opened.add(it) }

    /**
     * The screens a test opened are closed after it, so none of them answers a later test's events;
     * the answers still on their way are let in first (a store write left half-way on the main
     * thread would hold every later one).
     */
    @After
    fun closeScreens() {
        idleUntil(2) { false }
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        idleUntil(1) { false }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    private val api get() = RetrofitClient.apiService

    private fun signIn(code: String) = runBlocking {
        // The user is cleared before the login, so no earlier test's account is set while the new
        // one signs in.
        AppState.user = null
        AppState.user = api.googleLogin(code).apiData()
        AppState.userInfo.update(AppState.user)
    }

    private fun open() = keep(Robolectric.buildActivity(TaskCenterActivity::class.java, Intent(app, TaskCenterActivity::class.java)).setup()).get()

    /**
     * Each round advances the main looper by 200 ms of virtual time before testing done(); the
     * default wait is 20 seconds.
     */
    private fun waitFor(seconds: Int = 20, done: () -> Boolean) = idleUntil(seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        done()
    }

    /** The users the screen's user refresh delivers from now on. */
    private fun refreshed(screen: TaskCenterActivity): List<User> {
        val users = ArrayList<User>()
        // Dispatchers.Unconfined starts the collector at once on the calling thread, so the
        // subscription is in place before refreshed returns and the button is tapped.
        CoroutineScope(Dispatchers.Unconfined).launch { screen.userViewModel.value.userInfo.collect { users.add(it) } }
        return users
    }

    @Test
    fun checkInDialogShowsTheDaysAndItsButtonClosesItAndRefreshesTheUser() {
        signIn("tdlg-checkin")
        val screen = open()
        var dialog: CheckInSuccessDialog? = null
        waitFor { dialog = Popups.shown(screen); dialog != null }
        // A new account's first check-in reads as one day, the already_check_in_1_days string
        // filled with 1.
        assertTrue(texts(dialog!!).toString(), texts(dialog!!).contains(screen.getString(R.string.already_check_in_1_days).format(1)))
        val users = refreshed(screen)
        dialog!!.findViewById<View>(R.id.tv_check_in_confirm).performClick()
        assertFalse(dialog!!.isShow)
        waitFor { users.isNotEmpty() }
        // After the check-in, the refreshed user carries a score of 10.
        assertEquals(10, users.last().score)
    }

    @Test
    fun claimingADoneTaskShowsTheRewardDialogAndTheServerPaysTheReward() {
        signIn("tdlg-reward")
        // Binding an email on the server beforehand makes the bind-email task done, so its row can
        // be claimed.
        runBlocking { api.bindEmail("reader@example.com").apiData() }
        val screen = open()
        waitFor { Popups.shown<CheckInSuccessDialog>(screen) != null }
        // The check-in dialog opens on its own for this new account too; dismissing it keeps it
        // from covering the task list.
        Popups.shown<CheckInSuccessDialog>(screen)!!.dismiss()
        val list = screen.findViewById<RecyclerView>(R.id.rv_task)
        fun row() = Popups.all(list, R.id.container).firstOrNull { texts(it).contains("Bind your email") }
        waitFor {
            // The list is measured and laid out at 1080 by 4000 pixels on each round, so the
            // RecyclerView binds enough rows to include the bind-email task.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            row() != null
        }
        // The score before the claim is read from the server, so the check below is relative to
        // it: before + 30.
        val before = runBlocking { api.refreshUser().apiData().score }
        row()!!.performClick()
        var dialog: TaskRewardDialog? = null
        waitFor { dialog = Popups.shown(screen); dialog != null }
        // On its own panel: the text, then the confirm that says OK.
        assertEquals(listOf(screen.getString(R.string.task_reward_text), screen.getString(R.string.ui_ok)), texts(dialog!!.popupImplView))
        // The panel must draw its own background, and overlaps must find no two of its views on
        // top of each other.
        assertTrue(dialog!!.popupImplView.background != null)
        assertEquals(emptyList<String>(), overlaps(dialog!!.popupImplView))
        // The server has paid the 30 by the time the dialog shows, before its confirm is tapped;
        // the confirm only refreshes the user on screen.
        assertEquals(before + 30, runBlocking { api.refreshUser().apiData().score })
        val users = refreshed(screen)
        dialog!!.findViewById<View>(R.id.tv_task_reward_confirm).performClick()
        assertFalse(dialog!!.isShow)
        waitFor { users.isNotEmpty() }
        assertEquals(before + 30, users.last().score)
    }
}
