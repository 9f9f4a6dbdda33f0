/*
 * Checks five dialogs that appear only when the server's data asks for them, driving real screens
 * under Robolectric against one StubServer shared by the whole class. Each test first shapes the
 * server's data, such as a config switch, an account's creation date, an SVIP chapter or the
 * enabled payment channels. It then signs in through the real API and opens the screen, with
 * config loading first for the main screen. waitForPopup advances the main looper until the
 * expected popup shows, and drainStarted empties the started-activity queue so the next read is
 * the one a button's click starts. closeScreens destroys every opened screen and restores the
 * default welfare, version and channel, so later tests start from those defaults.
 */
package com.dratedor.oversea.comic.ui.dialog

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.ui.home.MainActivity
import com.dratedor.oversea.comic.ui.home.hot.update.chapter.ChapterListActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.ui.svip.UpgradeSVipActivity
import com.drake.brv.utils.bindingAdapter
import com.dratedor.oversea.comic.ui.vip.VipActivity
import livpay.LivPayArgs
import java.net.URL
import com.dratedor.oversea.comic.view.dialog.CashierDeskDialog
import com.dratedor.oversea.comic.view.dialog.CenterTipDialog
import com.dratedor.oversea.comic.view.dialog.NextDayGoldGetDialog
import com.dratedor.oversea.comic.view.dialog.ReleaseVerConDialog
import com.dratedor.oversea.comic.view.dialog.SVipChapterDialog
import com.dratedor.pay.livpay.LivPayWebActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import state.AppState
import stubserver.StubServer
import testing.Popups
import testing.Screens.idleUntil
import testing.Screens.texts
import java.time.Duration
import java.time.LocalDate

/**
 * The dialogs that only some server data brings up: the channel's release picks (a config without
 * the welfare zone), the update prompt (a config with a version), the next-day gold (an account made
 * before today), the SVIP chapter prompt (a chapter marked SVIP) and the cashier desk (a second
 * payment method).
 */
@RunWith(RobolectricTestRunner::class)
class ServerStateDialogsTest {

    /**
     * One server serves every test in the class; the address start(0) returns becomes the API's
     * base URL through the comic.api.baseUrl system property.
     */
    companion object {
        private val server = StubServer()

        @BeforeClass @JvmStatic
        fun startServer() {
            System.setProperty("comic.api.baseUrl", server.start(0))
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            // Each test class here sets this property in its own @BeforeClass, so clearing it
            // leaves no later class with this stopped server's address.
            System.clearProperty("comic.api.baseUrl")
        }
    }

    /**
     * Both are getters, so each use reads the current application and the current apiService
     * rather than a value captured when the test instance was made.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val api get() = RetrofitClient.apiService
    /**
     * Filled by open(), so closeScreens can destroy every screen the test built.
     */
    private val opened = ArrayList<ActivityController<*>>()

    /** Screens a test opened are closed after it, and the server's config is the default again. */
    @After
    fun closeScreens() {
        // The condition is never true, so the main looper runs for the whole 2 seconds and answers
        // still on their way land before the screens are torn down.
        idleUntil(2) { false }
        // runCatching keeps a lifecycle step that throws, for example on a screen that already
        // finished, from stopping the others or failing the test after its assertions passed.
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        idleUntil(1) { false }
        // The welfare zone back on, no version prompt and no install channel are the defaults the
        // other tests expect from the server and AppState.
        server.setConfig("welfare", 1)
        server.setConfig("version", null)
        AppState.channelId = ""
    }

    /**
     * The login answer is stored in AppState.user and also pushed into userInfo, so any observer
     * sees the signed-in account before a screen opens.
     */
    private fun signIn(code: String) = runBlocking {
        AppState.user = api.googleLogin(code).apiData()
        AppState.userInfo.update(AppState.user)
    }

    /**
     * setup() takes the activity through create, start and resume; the controller is kept so
     * closeScreens can destroy it.
     */
    private fun <T : Activity> open(type: Class<T>, intent: Intent = Intent(app, type)): T =
        Robolectric.buildActivity(type, intent).setup().also { opened.add(it) }.get()

    /** The main screen as the launcher leaves it: the config loaded, today's updates already offered. */
    private fun openMain(): MainActivity {
        // MainActivity reads AppState.config, so the config is fetched from the server first; the
        // welfare and version switches set by a test reach the screen this way.
        AppState.config = runBlocking { api.getConfig().apiData() }
        AppState.todayUpdateShown = true
        // The next-day gold test still expects its dialog with this flag set, since that dialog is
        // driven by the user's popupType from the server.
        AppState.nextDayGoldDialogShown = true
        return open(MainActivity::class.java)
    }

    /**
     * reified lets Popups.shown look up T and the failure message name it; when the wait runs out,
     * the assertion lists whatever popup is showing instead.
     */
    private inline fun <reified T : BasePopupView> waitForPopup(activity: Activity): T {
        var popup: T? = null
        idleUntil {
            // Each round moves virtual time forward by 200 ms, so shows posted with a delay or
            // behind an animation get to run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            popup = Popups.shown(activity); popup != null
        }
        assertTrue("no ${T::class.simpleName}; showing ${Popups.shown<BasePopupView>(activity)}", popup != null)
        return popup!!
    }

    private fun drainStarted() {
        // Reading nextStartedActivity removes it from the shadow's queue; looping until null
        // throws away activities started during setup.
        while (shadowOf(app).nextStartedActivity != null) continue
    }

    @Test
    fun withoutTheWelfareZoneTheChannelsReleasePicksShowAndOneOpensInTheReader() {
        // With the welfare zone off, the main screen drops the video-zone tab (checked below) and
        // shows the channel's release picks instead.
        server.setConfig("welfare", 0)
        // The install channel the attribution would have given.
        AppState.channelId = "store-a"
        // Each test signs in with its own code, so accounts and their server state do not mix
        // between tests.
        signIn("tdata-release")
        val main = openMain()
        val dialog = waitForPopup<ReleaseVerConDialog>(main)
        assertTrue(main.binding.navView.menu.findItem(R.id.menu_nav_video_zone) == null)
        // The same picks are fetched directly with the same channel, so the dialog can be compared
        // with the server's list of exactly three.
        val picks = runBlocking { api.releaseVersion("store-a", "").apiData() }.list
        // The picks load after the dialog shows, so the test waits for every title before
        // asserting.
        idleUntil { texts(dialog).containsAll(picks.map { it.title }) }
        assertTrue(texts(dialog).toString(), picks.size == 3 && texts(dialog).containsAll(picks.map { it.title }))

        drainStarted()
        // Tapping the first card must close the dialog and open the reader on the first pick's id,
        // so the dialog keeps the server's order.
        Popups.all(dialog, R.id.bookCard).first().performClick()
        assertFalse(dialog.isShow)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(ReadActivity::class.java.name, next.component!!.className)
        assertEquals(picks.first().id, next.getStringExtra("comic_id"))
    }

    @Test
    fun aNewVersionInTheConfigPromptsForTheUpdateAndItsButtonOpensTheStore() {
        // A version entry with content is what turns the update prompt on; its content is the text
        // the prompt must show.
        server.setConfig("version", mapOf("type" to 1, "content" to "Version 2.0: pages load faster"))
        signIn("tdata-version")
        val main = openMain()
        val tip = waitForPopup<CenterTipDialog>(main)
        // Its title is read through the last resumed screen (the launcher in the app), none here.
        assertTrue(texts(tip).toString(), texts(tip).containsAll(listOf("Version 2.0: pages load faster", main.getString(R.string.ui_ok), main.getString(R.string.ui_cancel))))

        drainStarted()
        tip.findViewById<View>(R.id.tv_confirm_2).performClick()
        assertFalse(tip.isShow)
        assertEquals("market://details?id=${app.packageName}", shadowOf(app).nextStartedActivity.data.toString())
    }

    @Test
    fun anAccountMadeBeforeTodayGetsItsNextDayGoldOnTheMainScreen() {
        signIn("tdata-nextday")
        // The account is backdated one day on the server, and the user is fetched again so the
        // server's popupType of 2 reflects the older account.
        server.setAccountCreated(AppState.user!!.id, LocalDate.now().minusDays(1))
        runBlocking { AppState.user = api.refreshUser().apiData() }
        AppState.userInfo.update(AppState.user)
        assertEquals(2, AppState.user!!.popupType)
        val main = openMain()
        val gift = waitForPopup<NextDayGoldGetDialog>(main)
        // The dialog's line is the gold_get_number string filled with 50, the amount the server
        // then credits.
        assertTrue(texts(gift).toString(), texts(gift).contains(main.getString(R.string.gold_get_number).format(50)))
        gift.findViewById<View>(R.id.tv_gold_get_confirm).performClick()
        assertFalse(gift.isShow)
        // A fresh fetch after the confirm shows the server credited 50 and reset popupType to 0,
        // so the claim happened on the server and not only in the dialog.
        val me = runBlocking { api.refreshUser().apiData() }
        assertEquals(listOf(50, 0), listOf(me.score, me.popupType))
    }

    @Test
    fun anSvipChapterAsksANonSvipReaderToUpgradeInsteadOfOpening() {
        // Marks one chapter of comic 101 as SVIP on the server before the chapter list is loaded.
        server.markSvip("101", "1013")
        // A VIP reader (a paid VIP plan, level 2) who is no SVIP: the SVIP chapters are listed.
        signIn("tdata-svip")
        // Ordering plan v1 and marking the order paid makes this account VIP; the refresh stores
        // that level in AppState before the chapter list opens.
        runBlocking { server.markPaid(api.order("v1", "LivPay", 1).apiData().orderId); AppState.user = api.refreshUser().apiData() }
        val list = open(ChapterListActivity::class.java,
            Intent(app, ChapterListActivity::class.java).putExtra("comicId", "101").putExtra("enter_from", "vipAreaPage"))
        val rows = list.findViewById<RecyclerView>(R.id.rv_chapter_list)
        idleUntil { texts(rows).contains("Chapter 3") }
        drainStarted()
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { texts(it).contains("Chapter 3") }.performClick()
        val prompt = waitForPopup<SVipChapterDialog>(list)
        // Nothing was started, so the tap showed the prompt instead of opening the reader.
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertTrue(texts(prompt).contains(list.getString(R.string.ui_svip_chapter)))

        // The prompt's confirm button leads to the SVIP upgrade page with upSvipPage as its from
        // extra.
        prompt.findViewById<View>(R.id.tv_confirm).performClick()
        assertFalse(prompt.isShow)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(UpgradeSVipActivity::class.java.name, next.component!!.className)
        assertEquals("upSvipPage", next.getStringExtra("from"))
    }

    @Test
    fun withASecondPaymentMethodTheCashierDeskLetsTheBuyerPickItAndPaysThatWay() {
        // These three channels plus the built-in Google Play method make the four payment methods
        // the desk lists once expanded.
        for (channel in listOf("LivPay", "PayerMax", "BrareZa")) server.enablePayment(channel)
        signIn("tdata-cashier")
        val vip = open(VipActivity::class.java, Intent(app, VipActivity::class.java).putExtra("from", "mine"))
        idleUntil { vip.viewModel.vipProducts.value != null }
        // Buying the first VIP product with more than one method enabled opens the cashier desk
        // instead of paying at once.
        vip.purchase(vip.viewModel.vipProducts.value!!.first())
        val desk = waitForPopup<CashierDeskDialog>(vip)
        // Collapsed, the desk shows only its title and the Google Play method; the other channels
        // are hidden until the list is expanded.
        assertTrue(texts(desk).toString(), texts(desk).containsAll(listOf(vip.getString(R.string.cashier_desk_title), "Google Play")))
        assertFalse(texts(desk).contains("LivPay"))

        // cashier_desk_dialog_view_4 expands the method list, and methods reads the channel types
        // bound to its adapter.
        desk.findViewById<View>(R.id.cashier_desk_dialog_view_4).performClick()
        val methods = { desk.findViewById<RecyclerView>(R.id.recycler_view).bindingAdapter.models.orEmpty().map { (it as CashierDeskItem).type } }
        idleUntil { methods().size == 4 }
        assertEquals(setOf("GooglePay", "LivPay", "PayerMax", "BrareZa"), methods().toSet())
        drainStarted()
        // The row whose text names the channel is picked, and second_shape_text_view then pays
        // with it, closing the desk.
        Popups.all(desk, R.id.multiplex_lambda_view).first { texts(it).contains("LivPay") }.performClick()
        desk.findViewById<View>(R.id.second_shape_text_view).performClick()
        assertFalse(desk.isShow)
        // The pay page is started from the VIP activity, so its own shadow is polled rather than
        // the application's.
        idleUntil { shadowOf(vip).peekNextStartedActivity() != null }
        val page = shadowOf(vip).nextStartedActivity
        assertEquals(LivPayWebActivity::class.java.name, page.component!!.className)
        assertEquals("LivPay", vip.selectedCashier!!.type)
        // The page loads the desk's page URL for the channel, which the stand-in serves.
        val url = LivPayArgs.URL() as String
        assertTrue(url, url.endsWith("/pay/LivPay"))
        assertTrue(URL(url).readText().contains("LivPay"))
        // Closing the page ends the pay: the order stays unpaid.
        Robolectric.buildActivity(LivPayWebActivity::class.java, page).setup().get().finish()
        idleUntil(5) { false }
    }
}
