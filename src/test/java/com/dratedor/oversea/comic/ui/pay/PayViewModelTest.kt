/*
 * Drives PayViewModel and CouponViewModel against a StubServer bound to a free port for the class,
 * and signs in a fresh guest before each test. Each request is started inside firstOf, which
 * subscribes to the view model's flow first, runs the call, then pumps the main looper until one
 * value arrives. The order test also reads the order's state straight from the API, and marks the
 * order paid on the server between two checks.
 */
package com.dratedor.oversea.comic.ui.pay

import android.os.Looper
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.PayItem
import com.dratedor.oversea.comic.model.PayResult
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.ui.coupon.CouponViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import repository.CollectRepository
import state.AppState
import stubserver.StubServer
import java.time.Duration

/**
 * The pay and coupon view models against the server stand-in: products, a new order and its payment
 * check; the coupon on offer and the one loaded for a locked chapter.
 */
@RunWith(RobolectricTestRunner::class)
class PayViewModelTest {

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

    private lateinit var vm: PayViewModel

    @Before
    fun signIn() = runBlocking {
        // AppState outlives each test, so the pay-type flag and the user are reset here before a
        // new guest signs in.
        AppState.isAltPayType = false
        AppState.user = null
        AppState.user = RetrofitClient.apiService.guestLogin().apiData()
        vm = PayViewModel(CollectRepository())
    }

    /** Collects [flow] while [start] runs its request, running the main looper until one value arrives. */
    private fun <T> firstOf(flow: Flow<Any?>, start: () -> Unit): T {
        val got = mutableListOf<Any?>()
        // Unconfined starts the collector at once on this thread, so it is already subscribed when
        // start() triggers an emission; a flow that does not replay would otherwise lose that
        // value.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { flow.collect { got.add(it) } }
        start()
        // Waits at most ten seconds, advancing the main looper's clock 200 ms per round so that
        // posted delays run. If nothing arrived by then, got.first() throws
        // NoSuchElementException.
        val end = System.currentTimeMillis() + 10_000
        while (got.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(10)
        }
        job.cancel()
        @Suppress("UNCHECKED_CAST")
        return got.first() as T
    }

    @Test
    fun goldProductsThenAnOrderThatStaysUnpaidUntilTheStoreConfirmsIt() {
        val products: List<ProductDetail> = firstOf(vm.itemsEvent) { vm.loadPayModeAndItems() }
        assertEquals(listOf("g100", "g500", "g1200"), products.map { it.id })

        val order: PayItem = firstOf(vm.payOrderEvent) { vm.payOrder(0, "g500", "GooglePay") }
        assertEquals("g500", order.sku)
        // Nothing paid the order: both checks of the poll find it unconfirmed.
        assertNull(firstOf<PayResult?>(vm.orderCheckEvent) { vm.checkOrder(order.orderId) })
        // Code 201 is what the API itself answers for the still-unpaid order, read without going
        // through the view model.
        assertEquals(201, runBlocking { RetrofitClient.apiService.getPayResult(order.orderId) }.code)

        server.markPaid(order.orderId)
        val paid: PayResult = firstOf(vm.orderCheckEvent) { vm.checkOrder(order.orderId) }
        // The 550 gold is the server's answer for the paid g500 order, and payResult must hold the
        // same value that orderCheckEvent emitted.
        assertEquals("550", paid.gold)
        assertEquals(paid, vm.payResult.value)
    }

    @Test
    fun guestsGetNoChapterCouponSignedInUsersGetTheOneTheyReceived() {
        val coupons = CouponViewModel(CollectRepository())
        // The config is stored in AppState before loadCoupon runs. The user at that point is still
        // the guest from signIn, who gets a null coupon.
        AppState.config = runBlocking { RetrofitClient.apiService.getConfig().apiData() }
        assertNull(firstOf<Coupon?>(coupons.progress) { coupons.loadCoupon(true) })

        AppState.user = runBlocking { RetrofitClient.apiService.googleLogin("pay-test").apiData() }
        // requestCoupon receives the offer for this new account and emits it on receivedFlow. The
        // following loadCoupon for a locked chapter must then find the same id.
        val offered: Coupon = firstOf(coupons.receivedFlow) { coupons.requestCoupon() }
        assertEquals("VIP 20% off", offered.title)
        val forChapter: Coupon = firstOf(coupons.progress) { coupons.loadCoupon(true) }
        assertEquals(offered.id, forChapter.id)
        // The details come from voucher/view; the received mark is kept from the user's own coupon.
        assertEquals(1, forChapter.received)
    }
}
