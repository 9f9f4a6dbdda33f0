/*
 * Opens GoldActivity under Robolectric against a local stub server and presses the views that
 * raise each of its dialogs, checking what the dialog shows and what its buttons leave behind. The
 * companion starts the server once for the class and publishes its address through the
 * comic.api.baseUrl property. Each test signs in through the app's own API client before the
 * screen is built. Every screen goes through keep so the @After step can close it. waitFor polls a
 * condition while stepping the main looper in 200 ms slices, so posted work and server answers are
 * handled between checks.
 */
package com.dratedor.oversea.comic.ui.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.view.dialog.CenterTipDialog
import com.dratedor.oversea.comic.view.dialog.GoldDescriptionDialog
import com.dratedor.oversea.comic.view.dialog.GoldFirstChargeDialog
import com.dratedor.oversea.comic.view.dialog.LoginDialog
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

/** The gold page's dialogs: its help, the first-charge offer, and the sign-in tip of a signed-out buyer. */
@RunWith(RobolectricTestRunner::class)
class GoldDialogsTest {

    companion object {
        private val server = StubServer()

        @BeforeClass @JvmStatic
        fun startServer() {
            System.setProperty("comic.api.baseUrl", server.start(0))
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            // Cleared after the server stops, so nothing run later in the same process is sent to
            // an address that no longer answers.
            System.clearProperty("comic.api.baseUrl")
        }
    }

    private val opened = ArrayList<ActivityController<*>>()

    /**
     * Returns the same controller it records, so it can wrap a build-and-setup chain inline.
     */
    private fun <T : ActivityController<*>> keep(controller: T): T = controller.also { opened.add(it) }

    /**
     * The screens a test opened are closed after it, so none of them answers a later test's events;
     * the answers still on their way are let in first (a store write left half-way on the main
     * thread would hold every later one).
     */
    @After
    fun closeScreens() {
        idleUntil(2) { false }
        // The screens are closed in lifecycle order: pause, stop, then destroy. runCatching keeps
        // one screen that fails to close from skipping the rest or failing the test.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        idleUntil(1) { false }
    }

    private val app get() = RuntimeEnvironment.getApplication()

    private fun waitFor(seconds: Int = 20, done: () -> Boolean) = idleUntil(seconds) {
        // Advances the main looper's clock by 200 ms, running whatever is due by then, before done
        // is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        done()
    }

    private fun open(account: String?): GoldActivity {
        // Cleared first, so a user signed in by an earlier test never carries into a signed-out
        // open.
        AppState.user = null
        if (account != null) AppState.user = runBlocking { RetrofitClient.apiService.googleLogin(account).apiData() }
        return keep(Robolectric.buildActivity(GoldActivity::class.java, Intent(app, GoldActivity::class.java).putExtra("from", "mine")).setup()).get()
    }

    @Test
    fun helpShowsWhatGoldIsAndOkClosesIt() {
        val gold = open("tdlg-gold-help")
        gold.findViewById<View>(R.id.iv_gold_help).performClick()
        val help = Popups.shown<GoldDescriptionDialog>(gold)!!
        assertTrue(texts(help).contains(gold.getString(R.string.gold_description_title)))
        help.findViewById<View>(R.id.tv_gold_description_ok).performClick()
        assertFalse(help.isShow)
    }

    @Test
    fun theFirstChargeOfferOrdersTheOfferedPackage() {
        val gold = open("tdlg-gold-first")
        // The offer's icon can only be pressed once the server's first-charge answer has made this
        // view visible.
        waitFor { gold.binding.firstChargeView.visibility == View.VISIBLE }
        gold.findViewById<View>(R.id.iv_gold_special_offer).performClick()
        val offer = Popups.shown<GoldFirstChargeDialog>(gold)!!
        // The expected package is asked of the server again, so the check does not depend on a
        // fixed id.
        val offered = runBlocking { RetrofitClient.apiService.getFirstGoldRecharge().apiData() }
        assertEquals(offered.id, offer.rechargeInfo!!.id)
        offer.findViewById<View>(R.id.tv_gold_new_user_pay).performClick()
        assertFalse(offer.isShow)
        assertEquals(offered.id, gold.orderId)
    }

    @Test
    fun aSignedOutBuyerIsAskedToSignInAndConfirmOpensTheLoginDialog() {
        val gold = open(null)
        val list = gold.findViewById<RecyclerView>(R.id.rv_gold_poy_item_list)
        fun button() = Popups.all(list, R.id.purchase_btn).firstOrNull()
        waitFor {
            // The list is measured and laid out at a fixed 1080 by 3000 size on each poll. Rows
            // bound after the data arrives only get views, and so a purchase button, through a
            // layout pass.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 3000)
            button() != null
        }
        button()!!.performClick()
        val tip = Popups.shown<CenterTipDialog>(gold)!!
        assertTrue(texts(tip).toString(), texts(tip).contains(gold.getString(R.string.dialog_center_tip_user_not_login_title)))
        tip.findViewById<View>(R.id.tv_confirm_2).performClick()
        assertFalse(tip.isShow)
        assertTrue(Popups.shown<LoginDialog>(gold) != null)
        // The tip leads to sign-in rather than to an order, so no package id is recorded.
        assertEquals("", gold.orderId)
    }
}
