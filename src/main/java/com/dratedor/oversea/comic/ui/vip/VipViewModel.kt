package com.dratedor.oversea.comic.ui.vip

import B6.ApiViewModel
import com.dratedor.oversea.comic.App
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.CashierDeskItem
import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.model.PayItem
import com.dratedor.oversea.comic.model.PayResult
import com.dratedor.oversea.comic.model.ProductDetail
import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.model.VipBuyerComment
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import repository.CollectRepository
import javax.inject.Inject

/**
 * The VIP page's data: its packages (payment/list type 2), the buyers' comments, the recommendations shown
 * after a purchase, the cashier desk and order of a package, the store purchase's verification, and the
 * coupon offered when the user leaves the page or cancels a payment.
 */
@HiltViewModel
class VipViewModel @Inject constructor(val collectRepository: CollectRepository) : ApiViewModel() {

    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
    val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main

    /** True while an order is on its way to the store; a second purchase waits for it. */
    var isLoading = false

    /** The VIP packages; the last list stays for a collector that starts later. */
    val vipProducts = MutableStateFlow<List<ProductDetail>?>(null)

    val comments = MutableSharedFlow<List<VipBuyerComment>?>(replay = 1)
    val recommends = MutableSharedFlow<List<Recommend>>(replay = 1)

    /** Ways to pay for the chosen package. */
    val _cashierFlow = MutableSharedFlow<List<CashierDeskItem>>()
    val cashierFlow = _cashierFlow.asSharedFlow()

    /** An order made on the server, to be paid in the store. */
    val _payFlow = MutableSharedFlow<PayItem>()
    val payFlow = _payFlow.asSharedFlow()

    /** The server's answer to a verified purchase; null when it could not be had. */
    val _payResultFlow = MutableSharedFlow<PayResult?>()
    val payResultFlow = _payResultFlow.asSharedFlow()

    /** True while a request runs that covers the page with the loading popup. */
    val _uiStateFlow = MutableSharedFlow<Boolean>()
    val uiStateFlow = _uiStateFlow.asSharedFlow()

    /** The coupon offered on leaving the page (null: nothing to offer). */
    val _exitCouponFlow = MutableSharedFlow<Coupon?>()
    val exitCouponFlow = _exitCouponFlow.asSharedFlow()

    /** The coupon offered after a cancelled payment. */
    val _cancelCouponFlow = MutableSharedFlow<Coupon?>()
    val cancelCouponFlow = _cancelCouponFlow.asSharedFlow()

    /** The order last handed to the store; its purchase is verified against it. */
    var currentOrder: PayItem? = null

    /** Loads the packages again (after a coupon arrived or ran out, or a login). */
    fun refresh() {
        launchRequest({ collectRepository.fetchItems(2) }, { vipProducts.value = it })
    }

    fun loadComments() {
        launchRequest({ RetrofitClient.apiService.getPayComment().apiData() }, { comments.emit(it) },
            onError = { comments.emit(null) })
    }

    fun loadRecommends() {
        launchRequest({ collectRepository.payRecommend() }, { recommends.emit(it) })
    }

    /** The cashier desk of one package. */
    fun loadCashierDesk(productId: String) {
        launchRequest({ collectRepository.cashierDesk(productId) }, { _cashierFlow.emit(it) },
            onError = { _uiStateFlow.emit(false) }, onStart = { _uiStateFlow.emit(true) })
    }

    /** Makes the order of a package, paid the way of the cashier item. */
    fun createOrder(productId: String, cashier: CashierDeskItem?) {
        isLoading = true
        launchRequest({ collectRepository.fetchOrder(productId, cashier?.type ?: "GooglePay", cashier?.id ?: 0) },
            { currentOrder = it; _payFlow.emit(it) },
            onError = { isLoading = false; _uiStateFlow.emit(false) })
    }

    /** Hands the store's purchase token to the server, which answers with what was bought. */
    fun verifyPurchase(purchaseToken: String) {
        val order = currentOrder ?: return
        launchRequest({
            RetrofitClient.apiService.payVerify(
                order.orderId, App.instance.packageName, order.sku, System.currentTimeMillis(), 0,
                purchaseToken, "", "", 1, false
            ).apiData()
        }, { _payResultFlow.emit(it) }, onError = { _payResultFlow.emit(null) })
    }

    /** Back on the page: offers the leaving coupon; with none, the page closes. */
    fun showExitTip() {
        launchRequest({ collectRepository.getReceivedCoupon() }, { _exitCouponFlow.emit(it) },
            onError = { _exitCouponFlow.emit(null) })
    }

    fun handleBack() = showExitTip()

    /** A cancelled payment; fromRead tells the read page's cancel from this page's. */
    fun onPayCancelled(fromRead: Boolean) {
        isLoading = false
        launchRequest({ collectRepository.receiveCoupon() }, { _cancelCouponFlow.emit(it) },
            onError = { _cancelCouponFlow.emit(null) })
    }
}
