/*
 * Opens VipActivity from the mine entry against a StubServer and checks its two coupon dialogs. A
 * signed-out reader gets the virtual coupon dialog as soon as the page opens. A signed-in reader
 * holding a claimed coupon gets the coupon dialog on the first back press instead of leaving. Once
 * the coupon is used, the countdown shows and the next back press finishes the page.
 */
package com.dratedor.oversea.comic.ui.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.ui.vip.VipActivity
import com.dratedor.oversea.comic.view.dialog.CouponDialog
import com.dratedor.oversea.comic.view.dialog.VirtualCouponDialog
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
import java.time.Duration

/** The VIP page's coupon dialogs: the virtual coupon a signed-out reader is shown, and the coupon offered on leaving. */
@RunWith(RobolectricTestRunner::class)
class VipDialogsTest {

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
     * Controllers of the screens opened through keep, destroyed in closeScreens after each test.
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

    /**
     * Each round advances the main looper by 200 ms of virtual time before testing done(); the
     * default wait is 20 seconds.
     */
    private fun waitFor(seconds: Int = 20, done: () -> Boolean) = idleUntil(seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        done()
    }

    private fun open() = keep(Robolectric.buildActivity(VipActivity::class.java,
        Intent(app, VipActivity::class.java).putExtra("from", "mine")).setup()).get()

    @Test
    fun aSignedOutReaderIsShownTheVirtualCouponAndItsCloseButtonClosesIt() {
        // No user in AppState makes the page treat the reader as signed out.
        AppState.user = null
        val vip = open()
        var dialog: VirtualCouponDialog? = null
        waitFor { dialog = Popups.shown(vip); dialog != null }
        // The page's button3 stays visible while the virtual coupon dialog is up.
        assertEquals(View.VISIBLE, vip.binding.button3.visibility)
        dialog!!.findViewById<View>(R.id.iv_close).performClick()
        assertFalse(dialog!!.isShow)
    }

    @Test
    fun leavingTheVipPageOffersTheUsersCouponAndUseKeepsThePageWithItsCountdown() {
        AppState.user = null
        // The user is cleared first, then replaced by this test's own login answer.
        AppState.user = runBlocking { RetrofitClient.apiService.googleLogin("tdlg-vip-coupon").apiData() }
        // The coupon the home screen claimed for this user.
        runBlocking { RetrofitClient.apiService.receiveCoupon().apiData() }
        val vip = open()
        // The condition is never true, so the page's start-up requests get 5 full seconds to
        // finish before back is pressed and it can offer the coupon.
        waitFor(5) { false }
        // The first back press is taken by the page: the coupon dialog shows and the page keeps
        // running.
        vip.onBackPressedDispatcher.onBackPressed()
        var dialog: CouponDialog? = null
        waitFor { dialog = Popups.shown(vip); dialog != null }
        assertFalse(vip.isFinishing)
        dialog!!.findViewById<View>(R.id.tv_coupon_use).performClick()
        assertFalse(dialog!!.isShow)
        // Using the coupon starts the page's countdown, which must now be visible.
        assertEquals(View.VISIBLE, vip.binding.tvCountdown.visibility)
        assertFalse(vip.isFinishing)
        // With the coupon already used, a second back press is not held back and the page
        // finishes.
        vip.onBackPressedDispatcher.onBackPressed()
        assertTrue(vip.isFinishing)
    }
}
