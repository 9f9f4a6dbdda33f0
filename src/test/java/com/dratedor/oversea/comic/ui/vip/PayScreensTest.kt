/*
 * Drives the pay screens under Robolectric against a StubServer whose base URL reaches the app
 * through the comic.api.baseUrl system property, which is set before the class runs and cleared
 * after it. Each test signs in afresh, builds one activity, then polls with idleUntil until the
 * expected texts or state appear. idleUntil runs the main looper while network threads answer. The
 * checks look both at what the screen shows, read as the texts under its decor view, and at what
 * the server holds afterwards, through direct apiService calls or the stub's own records.
 */
package com.dratedor.oversea.comic.ui.vip

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dratedor.oversea.comic.R
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.view.dialog.LoginDialog
import com.lxj.xpopup.impl.LoadingPopupView
import com.dratedor.oversea.comic.ui.gold.GoldActivity
import com.dratedor.oversea.comic.ui.svip.UpgradeSVipActivity
import com.dratedor.pay.feedback.FeedbackActivity
import com.dratedor.pay.feedback.FeedbackSuccessActivity
import com.dratedor.pay.livpay.LivPayWebActivity
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import order.OrderRequest
import order.PayChannel
import order.ProductInfo
import order.UserInfo
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pay.PayManager
import pay.PayResult
import state.AppState
import stubserver.StubServer
import testing.Popups
import testing.Screens.idleUntil
import testing.Screens.texts

/**
 * The pay screens against the server stand-in: the VIP page (packages, buyers' comments, a Google
 * Play purchase that the store never confirms), the gold page, the SVIP upgrade page, a web pay page
 * whose closing asks the server for the order's result, and the pay feedback form.
 */
@RunWith(RobolectricTestRunner::class)
class PayScreensTest {

    companion object {
        private val server = StubServer()

        @BeforeClass @JvmStatic
        fun startServer() {
            // start(0) returns the base URL; the property is set before any activity is built, so
            // the app's API calls go to the stub.
            System.setProperty("comic.api.baseUrl", server.start(0))
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            server.stop()
            // Clearing the property keeps a later test class from reaching this stopped server.
            System.clearProperty("comic.api.baseUrl")
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun signIn() = runBlocking {
        // The user is cleared first, so nothing an earlier test left in AppState is there while
        // the login call runs.
        AppState.user = null
        AppState.user = RetrofitClient.apiService.googleLogin("pay-screens").apiData()
    }

    @Test
    fun vipPageShowsPackagesAndCommentsAndAnUnconfirmedGooglePurchaseLeavesTheUserWithoutVipAndMayBeTriedAgain() {
        PayManager.googlePayer.billingClient.value
        val activity = Robolectric.buildActivity(VipActivity::class.java,
            Intent(app, VipActivity::class.java).putExtra("from", "mine")).setup().get()
        // Packages and comments load from the stub after setup, so the page is polled (up to 20 s
        // by default) until a package name and a comment both show.
        idleUntil { texts(activity.window.decorView).containsAll(listOf("VIP 1 month", "Reading without ads is great.")) }
        val shown = texts(activity.window.decorView)
        println("VIP page: $shown")
        assertTrue(shown.containsAll(listOf("VIP 1 month", "\$4.99", "VIP 3 months", "Reading without ads is great.", "Ken")))

        activity.purchase(activity.viewModel.vipProducts.value!!.first())
        idleUntil(30) { activity.viewModel.currentOrder != null }
        val order = activity.viewModel.currentOrder!!
        assertEquals("v1", order.sku)
        // The longer wait covers a pay that ends without the store ever answering; a null session
        // means PayManager has closed the pay.
        idleUntil(60) { PayManager.session == null }
        assertEquals(null, PayManager.session)
        // The store never confirmed it: the server has the order unpaid and the user without VIP.
        assertEquals(201, runBlocking { RetrofitClient.apiService.getPayResult(order.orderId) }.code)
        val me = runBlocking { RetrofitClient.apiService.refreshUser().apiData() }
        assertEquals(1, me.isVip)
        assertEquals(1, AppState.user!!.isVip)
        // After the failed pay the pay button takes a new try: a new order.
        activity.purchase(activity.viewModel.vipProducts.value!!.first())
        // currentOrder is compared with the first order object, so the wait ends only once the
        // second purchase has replaced it.
        idleUntil(30) { activity.viewModel.currentOrder != order }
        assertNotEquals(order.orderId, activity.viewModel.currentOrder!!.orderId)
        // Waits for the second pay to end too, so no PayManager session is left open for the next
        // test.
        idleUntil(60) { PayManager.session == null }
    }

    @Test
    fun goldPageShowsTheBalanceAndTheGoldPackages() {
        val activity = Robolectric.buildActivity(GoldActivity::class.java,
            Intent(app, GoldActivity::class.java).putExtra("from", "mine")).setup().get()
        idleUntil { texts(activity.window.decorView).contains("500 Gold") }
        val shown = texts(activity.window.decorView)
        println("Gold page: $shown")
        // The balance label is the string resource filled with 0, the balance this test expects
        // for the newly signed-in user.
        val balance = activity.getString(R.string.app_comic_my_gold_balance).format(0)
        assertTrue(shown.containsAll(listOf(balance, "100 Gold", "\$0.99", "500 Gold", "\$4.99", "1200 Gold")))
        // The packages are drawn inside the page, between its title bar and its foot.
        val root = activity.window.decorView
        // Exact 1080 by 1920 specs and a layout give every view real bounds, which
        // getGlobalVisibleRect needs.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val row = Rect()
        assertTrue(Popups.all(root, R.id.purchase_btn).first().getGlobalVisibleRect(row))
        // The row must have height and end above 1872 (1920 - 48); row.toString() shows the bounds
        // when the check fails.
        assertTrue(row.toString(), row.height() > 0 && row.bottom < 1920 - 48)
        // The title bar's back arrow closes the page; the orange bar at its foot opens the VIP page.
        activity.findViewById<View>(R.id.cl_title_back).performClick()
        // nextStartedActivity takes the oldest intent off Robolectric's record of started
        // activities; nothing is launched.
        assertEquals(VipActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        activity.findViewById<View>(R.id.tv_gold_pay).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aGuestsGoldBalanceIsAPlaceholder() {
        AppState.user = null
        val activity = Robolectric.buildActivity(GoldActivity::class.java, Intent(app, GoldActivity::class.java)).setup().get()
        // Pushes null user info after setup so the page shows its guest state.
        AppState.userInfo.update(null)
        // A condition that never holds runs the looper for the full 2 seconds, letting the update
        // reach the page.
        idleUntil(2) { false }
        val balance = activity.getString(R.string.app_comic_my_gold_balance).format(activity.getString(R.string.gold_balance_placeholder))
        assertTrue(texts(activity.window.decorView).contains(balance))
    }

    @Test
    fun svipPageShowsTheUpgradePackagesPriceOnItsButton() {
        val activity = Robolectric.buildActivity(UpgradeSVipActivity::class.java,
            Intent(app, UpgradeSVipActivity::class.java).putExtra("from", "mine")).setup().get()
        // The button label is the upgrade price resource filled with 29.99, the price the stub
        // serves.
        val price = activity.getString(R.string.app_comic_upgrade_price).format("29.99")
        idleUntil { texts(activity.window.decorView).contains(price) }
        assertTrue(texts(activity.window.decorView).contains(price))
        // The page reloads the user and keeps them signed in: "Upgrade" goes to the store, not to the login dialog.
        assertTrue(AppState.user != null)
        activity.findViewById<View>(R.id.tv_upgrade_svip_pay).performClick()
        // Popups.shown finds the last showing popup of that type among the decor view's children.
        // No login dialog and a loading popup mean the click went on towards the store.
        assertEquals(null, Popups.shown<LoginDialog>(activity))
        assertTrue(Popups.shown<LoadingPopupView>(activity) != null)
    }

    @Test
    fun closingAWebPayPageEndsThePayUnpaidUntilTheServerHasTheOrderPaid() {
        // The gold page only hosts the pay: PayManager.pay needs an activity to start the web pay
        // page from.
        val host = Robolectric.buildActivity(GoldActivity::class.java).setup().get()
        val results = mutableListOf<PayResult>()
        // Creates a fresh order on the stub for sku v1 over LivPay, pays it through PayManager,
        // closes the web page and returns the result the pay reported.
        fun payAndClose(paid: Boolean): PayResult {
            val order = runBlocking { RetrofitClient.apiService.order("v1", "LivPay", 1).apiData() }
            PayManager.pay(host, OrderRequest(order.orderId, PayChannel("LivPay", "https://pay.example/livpay"),
                ProductInfo(order.sku, order.price, order.currency), UserInfo("1", "reader"))) { results.add(it) }
            idleUntil { shadowOf(host).peekNextStartedActivity() != null }
            // Robolectric records started intents without launching them, so the recorded intent
            // is built into the web page by hand.
            val page = Robolectric.buildActivity(LivPayWebActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            assertEquals(LivPayWebActivity::class.java, page.javaClass)
            val before = results.size
            // The order is marked paid before the page closes, so the result query made on closing
            // finds it paid.
            if (paid) server.markPaid(order.orderId)
            page.finish()
            idleUntil { results.size > before }
            return results.last()
        }
        // An unpaid close reports 2000 and a paid one 1000; each call has its own order, so the
        // first leaves nothing behind for the second.
        assertEquals(2000, payAndClose(false).code)
        assertEquals(1000, payAndClose(true).code)
    }

    @Test
    fun feedbackSubmitSendsTheChosenOptionAndTextThenShowsTheResultPage() {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val list = activity.recyclerView.value as RecyclerView
        // measure(0, 0) uses UNSPECIFIED specs; laying the list out creates its rows, so child 0,
        // the first option, can be clicked.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        (activity.contentEdit.value as EditText).setText("The page would not close")
        (activity.submitButton.value as TextView).performClick()
        idleUntil { server.feedback().isNotEmpty() }
        // The stub holds the content as the chosen option in brackets, here [1], followed by the
        // typed text.
        assertEquals("[1] The page would not close", server.feedback().last()["content"])
        idleUntil(5) { false }
        // Safe calls make a missing start fail the assertion against null instead of throwing.
        assertEquals(FeedbackSuccessActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }
}
