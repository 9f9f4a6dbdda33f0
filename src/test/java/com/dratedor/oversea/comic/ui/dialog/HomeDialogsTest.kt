package com.dratedor.oversea.comic.ui.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.view.dialog.CouponDialog
import com.dratedor.oversea.comic.view.dialog.ExitRetentionDialog
import com.dratedor.oversea.comic.view.dialog.NextDayGoldTipDialog
import com.dratedor.oversea.comic.view.dialog.VipZoneGuideDialog
import com.lxj.xpopup.core.BasePopupView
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
import testing.Screens.texts
import java.time.Duration

/**
 * The main screen's dialogs: the next-day gold tip and the exit retention offer on back, and the VIP
 * zone guide once the user has SVIP.
 */
@RunWith(RobolectricTestRunner::class)
class HomeDialogsTest {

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

    /** What the launcher leaves before it opens the main screen: the config and a signed-in user. */
    private fun openMain(code: String): MainActivity {
        runBlocking {
            AppState.config = api.getConfig().apiData()
            AppState.user = api.googleLogin(code).apiData()
            AppState.userInfo.update(AppState.user)
        }
        // The daily update list was already offered today (the lead's area).
        AppState.todayUpdateShown = true
        AppState.nextDayGoldDialogShown = false
        val main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java)).setup().also { opened = it }.get()
        // A new user is first offered a coupon; it is closed before the test's own presses.
        waitFor(10) { Popups.shown<CouponDialog>(main) != null }
        Popups.shown<CouponDialog>(main)?.dismiss()
        waitFor(5) { Popups.shown<CouponDialog>(main) == null }
        return main
    }

    private var opened: ActivityController<MainActivity>? = null

    /** The main screen a test opened is closed after it, so it answers no later test's events. */
    @After
    fun closeMain() {
        idleUntil(2) { false }
        opened?.let { runCatching { it.pause().stop().destroy() } }
        idleUntil(1) { false }
    }

    private fun waitFor(seconds: Int = 20, done: () -> Boolean) = idleUntil(seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        done()
    }

    /** Presses back once the home tab shows and no popup (a loading one included) is over it. */
    private fun backWhenIdle(main: MainActivity) {
        waitFor { main.supportFragmentManager.fragments.any { it.isVisible } && Popups.shown<BasePopupView>(main) == null }
        main.onBackPressedDispatcher.onBackPressed()
    }

    @Test
    fun backOnHomeShowsTheNextDayGoldTipOnceThenOffersAComicToRead() {
        val main = openMain("tdlg-home-back")
        backWhenIdle(main)
        var tip: NextDayGoldTipDialog? = null
        waitFor { tip = Popups.shown(main); tip != null }
        assertTrue("user ${AppState.user?.popupType}, shown ${AppState.nextDayGoldDialogShown}, popups ${Popups.shown<BasePopupView>(main)}", tip != null)
        tip!!.findViewById<View>(R.id.tv_gold_tip_confirm).performClick()
        assertFalse(tip!!.isShow)
        // The tip's flag is saved by a request of its own; the next back goes to exit retention once it is.
        waitFor { AppState.nextDayGoldDialogShown }

        backWhenIdle(main)
        var offer: ExitRetentionDialog? = null
        waitFor { offer = Popups.shown(main); offer != null }
        val offered = runBlocking { api.exitRetention(AppState.readComicIds.joinToString(",")).apiData() }
        assertEquals(offered.id, offer!!.exitRetention!!.id)
        assertTrue(texts(offer!!).contains(main.getString(R.string.ui_read_now)))
        offer!!.findViewById<View>(R.id.exit_retention_dialog_view).performClick()
        assertFalse(offer!!.isShow)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ReadActivity::class.java.name, next.component!!.className)
        assertEquals(offered.id.toString(), next.getStringExtra("comic_id"))
        assertEquals(offered.chapterId.toString(), next.getStringExtra("chapter_id"))
        assertFalse(main.isFinishing)
    }

    @Test
    fun quittingTheExitRetentionOfferClosesTheApp() {
        val main = openMain("tdlg-home-quit")
        AppState.nextDayGoldDialogShown = true
        backWhenIdle(main)
        var offer: ExitRetentionDialog? = null
        waitFor { offer = Popups.shown(main); offer != null }
        offer!!.findViewById<View>(R.id.tv_exit_cancel).performClick()
        assertFalse(offer!!.isShow)
        assertTrue(main.isFinishing)
    }

    @Test
    fun buyingSvipShowsTheVipZoneTabAndItsGuide() {
        val main = openMain("tdlg-home-svip")
        waitFor(3) { false }
        val tab = main.binding.navView.menu.findItem(R.id.menu_nav_vip_zone)
        assertFalse(tab.isVisible)
        val order = runBlocking { api.order("s12", "1", 0).apiData() }
        server.markPaid(order.orderId)
        runBlocking {
            AppState.user = api.refreshUser().apiData()
            AppState.userInfo.update(AppState.user)
        }
        var guide: VipZoneGuideDialog? = null
        waitFor { guide = Popups.shown(main); guide != null }
        assertTrue(tab.isVisible)
        val picture = guide!!.findViewById<ImageView>(R.id.iv_vip_zone_guide)
        assertTrue(picture.drawable != null && picture.height > 0)
        guide!!.findViewById<View>(R.id.cl_vip_zone_guide).performClick()
        assertFalse(guide!!.isShow)
    }
}
