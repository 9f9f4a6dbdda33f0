/*
 * Opens ReadActivity under Robolectric against a local stub server and walks a reader into the
 * dialogs raised by leaving, by the catalog and by locked chapters. It then checks the screen
 * started next, the server's own record, or the pages the reader loaded. Each test either stays
 * signed out or signs in through the app's API client with an account code of its own, then opens
 * the reader on a comic and chapter; locked chapters are reached by picking a catalog row.
 * AppState is shared across tests, so open resets the user and the comic's read mark before
 * building the screen, and every screen goes through keep so the @After step closes it. Results
 * the server decides are read back from it through the same client rather than assumed.
 */
package com.dratedor.oversea.comic.ui.dialog

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import app.comic.task.LoginUtils
import com.dratedor.oversea.comic.R
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.ui.read.ReadActivity
import com.dratedor.oversea.comic.ui.vip.VipActivity
import com.dratedor.oversea.comic.view.dialog.CashierDeskDialog
import com.dratedor.oversea.comic.view.dialog.CenterTipDialog
import com.dratedor.oversea.comic.view.dialog.LoginDialog
import com.dratedor.oversea.comic.view.dialog.PayDialog
import com.dratedor.oversea.comic.view.dialog.PayResultDialog
import com.dratedor.pay.brareza.BrareZaWebActivity
import com.lxj.xpopup.impl.LoadingPopupView
import com.dratedor.oversea.comic.view.dialog.ReadCollectDialog
import com.dratedor.oversea.comic.model.ComicContent
import com.drake.brv.utils.RecyclerUtils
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

/**
 * The reader's dialogs: the collect offer on leaving an unfollowed comic, the pay dialog of a locked
 * chapter, and the login dialog a signed-out reader gets there.
 */
@RunWith(RobolectricTestRunner::class)
class ReaderDialogsTest {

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

    /**
     * Polls done for up to the given seconds, stepping the main looper 200 ms at a time.
     */
    private fun waitFor(seconds: Int = 20, done: () -> Boolean) = idleUntil(seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        done()
    }

    /** Opens the reader as the detail page does, signed in with [account] (null: signed out). */
    private fun open(comic: String, chapter: String, account: String?): ReadActivity {
        AppState.user = null
        if (account != null) AppState.user = runBlocking { api.googleLogin(account).apiData() }
        // readComicIds lives across tests and several of them open the same comic, so the comic is
        // removed here and each test starts from the same state for it.
        AppState.readComicIds.remove(comic)
        val intent = Intent(app, ReadActivity::class.java)
            .putExtra("comic_id", comic).putExtra("chapter_id", chapter).putExtra("enter_from", "detail")
        val activity = keep(Robolectric.buildActivity(ReadActivity::class.java, intent).setup()).get()
        // The comic and its chapter list arrive from the server after setup, and the catalog and
        // the pay dialog need both.
        waitFor { activity.comic != null && !activity.chapterList.isNullOrEmpty() }
        return activity
    }

    /** Picks [position] in the reader's catalog, as a tap on its row does. */
    private fun pickInCatalog(activity: ReadActivity, position: Int) {
        activity.binding.includeReadController.ivCatalog.performClick()
        waitFor { activity.catalogDialog!!.isShow }
        val rows = activity.catalogDialog!!.binding!!.rvComicCatalog
        // Rows are measured and laid out at 1000 by 3000 so view holders exist for the visible
        // positions. A position with no view holder there fails on !!.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY))
        rows.layout(0, 0, 1000, 3000)
        rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Asks the server for the comic's detail on each call. An isFollow of 1 counts as followed,
     * and any other value as not followed.
     */
    private fun followed(comic: String) = runBlocking { api.getComicDetail(comic).apiData().isFollow } == 1

    @Test
    fun leavingAnUnfollowedComicOffersToCollectItAndCollectFollowsIt() {
        val reader = open("104", "1041", "tdlg-read-collect")
        reader.onBackPressedDispatcher.onBackPressed()
        var offer: ReadCollectDialog? = null
        waitFor { offer = Popups.shown(reader); offer != null }
        // With the offer up, back has not finished the reader yet.
        assertFalse(reader.isFinishing)
        offer!!.findViewById<View>(R.id.tv_confirm).performClick()
        assertFalse(offer!!.isShow)
        // The follow request goes out after the press, so the server is polled until it records
        // it.
        waitFor { followed("104") }
        assertTrue(followed("104"))
    }

    @Test
    fun quittingTheCollectOfferLeavesTheReaderWithoutFollowing() {
        val reader = open("106", "1061", "tdlg-read-quit")
        reader.onBackPressedDispatcher.onBackPressed()
        var offer: ReadCollectDialog? = null
        waitFor { offer = Popups.shown(reader); offer != null }
        offer!!.findViewById<View>(R.id.tv_cancel).performClick()
        // Cancel alone finishes the reader, and the server still has the comic unfollowed
        // afterward.
        assertTrue(reader.isFinishing)
        assertFalse(followed("106"))
    }

    @Test
    fun theCatalogsSeeMoreTipClosesTheCatalogAndOpensTheVipPage() {
        // Signed out, with the catalog opened straight away and no row picked.
        val reader = open("107", "1071", null)
        reader.binding.includeReadController.ivCatalog.performClick()
        waitFor { reader.catalogDialog!!.isShow }
        reader.catalogDialog!!.binding!!.ivScrollTop.performClick()
        assertFalse(reader.catalogDialog!!.isShow)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(VipActivity::class.java.name, next.component!!.className)
        assertEquals("chapterClick", next.getStringExtra("from"))
    }

    @Test
    fun aLockedChapterOpensThePayDialogAndUsingCoinWithTooLittleGoldOpensTheGoldPage() {
        val reader = open("101", "1011", "tdlg-read-pay")
        // Row 2, the third chapter, is the locked one of this comic, as the later purchases of
        // 1013 show.
        pickInCatalog(reader, 2)
        var pay: PayDialog? = null
        waitFor { pay = Popups.shown(reader); pay != null }
        // The packages the server returns for this request are the ones the dialog must list, in
        // the same order.
        val vip = runBlocking { api.getPayList(2).apiData() }
        assertEquals(vip.map { it.id }, pay!!.packageList!!.map { it.id })
        // Prices as the server sends them, each format string with its values.
        assertTrue(texts(pay!!).toString(), texts(pay!!).containsAll(listOf("$", "4.99", reader.getString(R.string.month_price, "$", "4.99"), reader.getString(R.string.recover_price, "$", "6.99"))))
        // On its own panel, the balance, "Use", the packages' prices and the pay button each in a place of their own.
        assertTrue(pay!!.popupImplView.background != null)
        assertEquals(emptyList<String>(), overlaps(pay!!.popupImplView))
        val useCoin = pay!!.findViewById<View>(R.id.tv_use_coin)
        // This account has too little gold, so Use leads to the gold page rather than buying the
        // chapter.
        assertEquals(View.VISIBLE, useCoin.visibility)
        useCoin.performClick()
        assertFalse(pay!!.isShow)
        val next = shadowOf(app).nextStartedActivity
        assertEquals(GoldActivity::class.java.name, next.component!!.className)
        // The gold page is handed the comic's id with the intent.
        assertEquals("101", next.getStringExtra("comic_id"))
    }

    @Test
    fun payNowInThePayDialogOrdersTheCheckedPackage() {
        val reader = open("102", "1021", "tdlg-read-paynow")
        pickInCatalog(reader, 1)
        var pay: PayDialog? = null
        waitFor { pay = Popups.shown(reader); pay != null }
        // No package is pressed first, so the order goes to the one checked by default, the first
        // in the list.
        pay!!.findViewById<View>(R.id.second_shape_text_view).performClick()
        assertFalse(pay!!.isShow)
        assertEquals(pay!!.packageList!!.first().id, reader.payCode)
    }

    @Test
    fun theAutoBuyRowOfThePayDialogTurnsAutoBuyOnForTheUser() {
        val reader = open("105", "1051", "tdlg-read-autobuy")
        pickInCatalog(reader, 1)
        var pay: PayDialog? = null
        waitFor { pay = Popups.shown(reader); pay != null }
        pay!!.findViewById<View>(R.id.view_auto_buy).performClick()
        // Each call reads the user afresh from the server, so the poll sees autoBuy change once
        // the dialog's request lands.
        fun autoBuy() = runBlocking { api.refreshUser().apiData().autoBuy }
        waitFor { autoBuy() == 1 }
        assertEquals(1, autoBuy())
    }

    @Test
    fun aSignedOutReaderGetsTheLoginDialogAtALockedChapterAndGoogleAsksToAgreeFirst() {
        val reader = open("103", "1031", null)
        pickInCatalog(reader, 2)
        // Signed out, only the paid chapter's row shows the lock.
        val rows = reader.catalogDialog!!.binding!!.rvComicCatalog
        // Rows 0 to 2 have views from pickInCatalog's layout. A lock counts as shown only if it is
        // visible, has a picture and was given width, so a lock laid out with no size fails.
        val locks = (0..2).map { rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<ImageView>(R.id.iv_lock) }
        assertEquals(listOf(false, false, true), locks.map { it.visibility == View.VISIBLE && it.drawable != null && it.width > 0 })
        var login: LoginDialog? = null
        waitFor { login = Popups.shown(reader); login != null }
        // This press closes the login dialog and, with the agreement not yet given, brings up the
        // privacy tip.
        login!!.findViewById<View>(R.id.second_login_layout).performClick()
        assertFalse(login!!.isShow)
        var tip: CenterTipDialog? = null
        waitFor { tip = Popups.shown(reader); tip != null }
        assertTrue(texts(tip!!).toString(), texts(tip!!).contains(reader.getString(R.string.app_privacy_tips_second)
            .format(reader.getString(R.string.app_tips), reader.getString(R.string.app_comic_user_agreement), reader.getString(R.string.app_comic_privacy_policy))))
        tip!!.findViewById<View>(R.id.tv_confirm_2).performClick()
        // Confirming stores the agreement. The stored flag is read with false as its default, so a
        // missing value fails the check.
        assertTrue(LoginUtils.loadValue(false, "s_app_is_agree_privacy_login") as Boolean)
        val signIn = shadowOf(reader).nextStartedActivityForResult
        // Only the component is compared, against the one Google's own sign-in client builds, so
        // the started screen must be that sign-in.
        assertEquals(GoogleSignIn.getClient(app, GoogleSignInOptions.DEFAULT_SIGN_IN).signInIntent.component, signIn.intent.component)
    }

    @Test
    fun goldToppedUpSinceTheReaderOpenedBuysALockedChapter() {
        val reader = open("101", "1011", "tdlg-read-gold")
        // The balance grows on the server after the reader opened: a check-in (10), a paid 100-gold order.
        runBlocking { api.checkIn().apiData(); server.markPaid(api.order("g100", "1", 0).apiData().orderId) }
        // The gold page, where "Use" leads a reader with too little gold, asks for the user as it starts.
        keep(Robolectric.buildActivity(GoldActivity::class.java, Intent(app, GoldActivity::class.java).putExtra("from", "read")).setup())
        // The reader opened with the old balance. 10 plus 100 gives 110, which AppState only holds
        // once the gold page has fetched the user.
        waitFor { AppState.user!!.score == 110 }
        pickInCatalog(reader, 2)
        var pay: PayDialog? = null
        waitFor { pay = Popups.shown(reader); pay != null }
        // The pay dialog shows the 110 through the dream_coin format.
        assertTrue(texts(pay!!).toString(), texts(pay!!).contains(reader.getString(R.string.dream_coin, "110")))
        pay!!.findViewById<View>(R.id.tv_use_coin).performClick()
        fun pages() = RecyclerUtils.bindingAdapter(reader.binding.readView).models.orEmpty().filterIsInstance<ComicContent>()
        // Chapter 1013 joins the reader's pages once the purchase goes through.
        waitFor { pages().any { it.id == "1013" } }
        // 110 before the purchase less 80 after leaves 30 spent on the chapter.
        assertEquals(80, runBlocking { api.refreshUser().apiData().score })
        assertTrue(pages().any { it.id == "1013" })
    }

    @Test
    fun goldPaidOnAWebPageFromTheReadersUseShowsThePayResultAndBuysTheLockedChapter() {
        // Lets the stub server offer the BrareZa channel, which the cashier desk later lists by
        // name.
        server.enablePayment("BrareZa")
        val reader = open("101", "1011", "tdlg-read-webpay")
        pickInCatalog(reader, 2)
        var pay: PayDialog? = null
        waitFor { pay = Popups.shown(reader); pay != null }
        pay!!.findViewById<View>(R.id.tv_use_coin).performClick()
        // The gold page is built from the intent Use started, so it gets the same extras the
        // reader gave it.
        val gold = keep(Robolectric.buildActivity(GoldActivity::class.java, shadowOf(app).nextStartedActivity).setup()).get()
        waitFor { Popups.all(gold.window.decorView, R.id.purchase_btn).isNotEmpty() }
        Popups.all(gold.window.decorView, R.id.purchase_btn).first().performClick()
        var desk: CashierDeskDialog? = null
        waitFor { desk = Popups.shown(gold); desk != null }
        desk!!.findViewById<View>(R.id.cashier_desk_dialog_view_4).performClick()
        waitFor { Popups.all(desk!!, R.id.multiplex_lambda_view).any { texts(it).contains("BrareZa") } }
        Popups.all(desk!!, R.id.multiplex_lambda_view).first { texts(it).contains("BrareZa") }.performClick()
        desk!!.findViewById<View>(R.id.second_shape_text_view).performClick()
        // peek leaves the intent in place, so the next line can still take it.
        waitFor { shadowOf(gold).peekNextStartedActivity() != null }
        val page = keep(Robolectric.buildActivity(BrareZaWebActivity::class.java, shadowOf(gold).nextStartedActivity).setup()).get()
        // The order is marked paid before the page closes, so the check the app makes on return
        // finds it paid.
        server.markPaid(gold.payViewModel.currentPayItem!!.orderId)
        page.findViewById<View>(com.dratedor.pay.R.id.sui_btn_close).performClick()
        // The server verifies the paid order: the result shows, the loading popup goes, the user is current.
        waitFor { Popups.shown<PayResultDialog>(gold) != null && AppState.user!!.score == 100 }
        assertTrue(Popups.shown<PayResultDialog>(gold) != null)
        // The loading popup raised by the check is gone once the result shows.
        assertEquals(null, Popups.shown<LoadingPopupView>(gold))
        assertEquals(100, AppState.user!!.score)
        // Back in the reader, "Use" buys the chapter with the gold.
        gold.finish()
        pickInCatalog(reader, 2)
        // pay is reused for the dialog raised by this second pick.
        waitFor { pay = Popups.shown(reader); pay != null }
        pay!!.findViewById<View>(R.id.tv_use_coin).performClick()
        fun pages() = RecyclerUtils.bindingAdapter(reader.binding.readView).models.orEmpty().filterIsInstance<ComicContent>()
        waitFor { pages().any { it.id == "1013" } }
        // 100 less 70 is 30 again, the same chapter price as when the gold came from a check-in
        // and an order.
        assertEquals(70, runBlocking { api.refreshUser().apiData().score })
        assertTrue(pages().any { it.id == "1013" })
    }

    @Test
    fun aLockedChapterOpenedFirstShowsThePayPopup() {
        // As a deep link opens it: a guest with no gold, straight onto the locked chapter.
        AppState.user = runBlocking { api.guestLogin().apiData() }
        AppState.readComicIds.remove("101")
        val intent = Intent(app, ReadActivity::class.java)
            .putExtra("comic_id", "101").putExtra("chapter_id", "1013").putExtra("enter_from", "deepLink")
        val reader = keep(Robolectric.buildActivity(ReadActivity::class.java, intent).setup()).get()
        var pay: PayDialog? = null
        waitFor { pay = Popups.shown(reader); pay != null }
        // waitFor has already found the dialog, and this checks that it is still up once found.
        assertTrue(pay!!.isShow)
    }
}
