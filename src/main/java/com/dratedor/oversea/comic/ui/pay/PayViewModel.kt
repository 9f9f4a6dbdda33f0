package com.dratedor.oversea.comic.ui.pay

import androidx.lifecycle.MutableLiveData
import B6.ApiViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import javax.inject.Inject
import repository.CollectRepository
import payment.ItemsLoadError
import payment.ItemsLoadFinish
import payment.ItemsLoadSuccess
import payment.ItemsLoadTask
import payment.OrderCheckError
import payment.OrderCheckSuccess
import payment.OrderCheckTask
import payment.OrdersLoadError
import payment.OrdersLoadFinish
import payment.OrdersLoadSuccess
import payment.OrdersLoadTask
import payment.PayModeItemsLoadError
import payment.PayModeItemsLoadFinish
import payment.PayModeItemsLoadSuccess
import payment.PayModeItemsLoadTask
import payment.PayModeLoadError
import payment.PayModeLoadFinish
import payment.PayModeLoadSuccess
import payment.PayModeLoadTask
import payment.PayOrderError
import payment.PayOrderSuccess
import payment.PayOrderTask
import payment.PaymentsLoadSuccess
import payment.PaymentsLoadTask
import payment.ProductLoadError
import payment.ProductLoadFinish
import payment.ProductLoadSuccess
import payment.ProductLoadTask
import payment.UnlockCheckError
import payment.UnlockCheckFinish
import payment.UnlockCheckSuccess
import payment.UnlockCheckTask

@HiltViewModel
class PayViewModel @Inject constructor(
    val collectRepository: CollectRepository,
) : ApiViewModel() {

    val retryDelayMillis = 1000L

    /**
     * Each event stream pairs a MutableSharedFlow source with its asSharedFlow() read-only view of
     * it, and new streams follow the same pair.
     */
    val _productEvent = MutableSharedFlow<Any?>()
    val productEvent = _productEvent.asSharedFlow()

    /**
     * couponFlow and payResult use MutableLiveData instead of the event pair, so each keeps its
     * latest value and hands it to observers that attach later.
     */
    val _couponFlow = MutableLiveData<Any>()
    val couponFlow = _couponFlow

    val _unlockEvent = MutableSharedFlow<Any?>()
    val unlockEvent = _unlockEvent.asSharedFlow()

    val _payModeEvent = MutableSharedFlow<Any?>()
    val payModeEvent = _payModeEvent.asSharedFlow()

    val _paymentsEvent = MutableSharedFlow<Any?>()
    val paymentsEvent = _paymentsEvent.asSharedFlow()

    val _ordersEvent = MutableSharedFlow<Any?>()
    val ordersEvent = _ordersEvent.asSharedFlow()

    val _itemsEvent = MutableSharedFlow<Any?>()
    val itemsEvent = _itemsEvent.asSharedFlow()

    val _payOrderEvent = MutableSharedFlow<Any?>()
    val payOrderEvent = _payOrderEvent.asSharedFlow()

    val _payResult = MutableLiveData<Any>()
    val payResult = _payResult

    val _orderCheckEvent = MutableSharedFlow<Any?>()
    val orderCheckEvent = _orderCheckEvent.asSharedFlow()

    init {
        // This flow is created but never kept
        MutableSharedFlow<Any?>()
    }

    val _payFailedEvent = MutableSharedFlow<Any?>()
    val payFailedEvent = _payFailedEvent.asSharedFlow()

    /**
     * This is the only request here that passes showLoading = true; every other request leaves it
     * out.
     */
    fun loadProduct(productId: String) {
        request(
            ProductLoadTask(this, productId, null),
            ProductLoadSuccess(this, null),
            onError = ProductLoadError(this, null),
            onComplete = ProductLoadFinish(this, null),
            showLoading = true
        )
    }

    fun checkUnlock(comicId: String, chapterId: String) {
        request(
            UnlockCheckTask(this, comicId, chapterId, null),
            UnlockCheckSuccess(this, null),
            onError = UnlockCheckError(this, null),
            onComplete = UnlockCheckFinish(this, null)
        )
    }

    fun loadPayMode(autoBuy: String) {
        request(
            PayModeLoadTask(this, autoBuy, null),
            PayModeLoadSuccess(this, null),
            onError = PayModeLoadError(this, null),
            onComplete = PayModeLoadFinish(this, null)
        )
    }

    /**
     * Only the task and the success handler are passed, with no error or complete callback.
     */
    fun loadPayments() {
        request(
            PaymentsLoadTask(this, null),
            PaymentsLoadSuccess(this, null)
        )
    }

    fun loadOrders() {
        request(
            OrdersLoadTask(this, null),
            OrdersLoadSuccess(this, null),
            onError = OrdersLoadError(this, null),
            onComplete = OrdersLoadFinish(this, null)
        )
    }

    fun loadPayModeAndItems() {
        request(
            PayModeItemsLoadTask(this, null),
            PayModeItemsLoadSuccess(this, null),
            onError = PayModeItemsLoadError(this, null),
            onComplete = PayModeItemsLoadFinish(this, null)
        )
    }

    fun loadItems() {
        request(
            ItemsLoadTask(this, null),
            ItemsLoadSuccess(this, null),
            onError = ItemsLoadError(this, null),
            onComplete = ItemsLoadFinish(this, null)
        )
    }

    /**
     * The arguments reach the task in a different order, as id, payType, then type, so this order
     * must match the task's parameters.
     */
    fun payOrder(type: Int, id: String, payType: String) {
        request(
            PayOrderTask(this, id, payType, type, null),
            PayOrderSuccess(this, null),
            onError = PayOrderError(1, null)
        )
    }

    /**
     * Like payOrder, this gives no complete callback, so only success and error are handled.
     */
    fun checkOrder(orderId: String) {
        request(
            OrderCheckTask(this, orderId, null),
            OrderCheckSuccess(this, null),
            onError = OrderCheckError(this, null)
        )
    }

    // The reader's names for the requests and events above.

    /** Buys a chapter with gold (auto-buy or the coin button); the answer arrives on unlockEvent (dataFlow). */
    fun buyChapter(workId: String, chapterId: String) = checkUnlock(workId, chapterId)
    fun unlockChapter(workId: String, chapterId: String) = checkUnlock(workId, chapterId)

    /** Switches auto-buy ("1" on, "0" off); the answer arrives on payModeEvent. */
    fun setAutoBuy(autoBuy: String) = loadPayMode(autoBuy)

    /** Reloads the VIP packages the pay dialog offers (itemsEvent, payState). */
    fun refresh() = loadItems()

    /** A coupon reached the open pay dialog: its packages are reloaded with the coupon applied. */
    fun showCouponApplied() = loadItems()

    val packages get() = paymentsEvent
    val payState get() = itemsEvent
    val payItems get() = payOrderEvent
    val payFailure get() = payFailedEvent
    val dataFlow get() = unlockEvent

    /** The unlock answer as the pay steps emit it (app.pay.flow.confirmTrueFlag: bought, emitFalseFlag: refused). */
    val trueFlag get() = _unlockEvent

    /** The server's answer to a verified purchase (the pay success dialog). */
    val payEvent get() = payResultFlow

    // The gold page's members (GoldActivity and its L6 collectors).

    /** The gold packages (payment/list type 1); poyItemsFlow hands the same list to the page's list. */
    val cashierDeskList = MutableLiveData<List<com.dratedor.oversea.comic.model.ProductDetail>>()
    val poyItemsFlow = MutableSharedFlow<List<com.dratedor.oversea.comic.model.ProductDetail>>(replay = 1)

    fun getCashierDesk() = request({ collectRepository.fetchItems(1) }, {
        cashierDeskList.value = it
        poyItemsFlow.emit(it)
    }, onError = { poyItemsFlow.emit(emptyList()) })

    /** The first-charge offer; null when there is none for this user. */
    val firstChargeFlow = MutableSharedFlow<com.dratedor.oversea.comic.model.FirstGoldRecharge?>(replay = 1)

    fun getPayConfig() = request(
        { com.dratedor.oversea.comic.api.RetrofitClient.apiService.getFirstGoldRecharge().apiData() },
        { firstChargeFlow.emit(it) }, onError = { firstChargeFlow.emit(null) }
    )

    /** The cashier desk of the product being bought (see createOrder). */
    val falling get() = productEvent

    /** Starts buying a product: its cashier desk is asked for and arrives on productEvent (falling). */
    fun createOrder(productId: String) = loadProduct(productId)

    /** The same start, under the name the gold page's tip calls (C7.BillingLambda kind 3). */
    fun startPay(productId: String) = createOrder(productId)

    /** The user's coupon on the gold page (null: none). */
    val couponStatusFlow = MutableSharedFlow<com.dratedor.oversea.comic.model.Coupon?>(replay = 1)

    /** The order last handed to the store; its purchase is verified against it. */
    var currentPayItem: com.dratedor.oversea.comic.model.PayItem? = null

    /** The server's answer to a verified purchase; null when it could not be had. */
    val payResultFlow = MutableSharedFlow<com.dratedor.oversea.comic.model.PayResult?>()

    /** Hands the store's purchase token of the current order to the server, which answers with what was bought. */
    fun verifyPurchase(purchaseToken: String) {
        val order = currentPayItem ?: return
        request({
            com.dratedor.oversea.comic.api.RetrofitClient.apiService.payVerify(
                order.orderId, com.dratedor.oversea.comic.App.instance.packageName, order.sku,
                System.currentTimeMillis(), 0, purchaseToken, "", "", 1, false
            ).apiData()
        }, { payResultFlow.emit(it) }, onError = { payResultFlow.emit(null) })
    }

    /** The SVIP upgrade page's pay operation: its packages (a list) or nothing yet (null). */
    val currentOperation = MutableLiveData<Any?>()

    /** Clears the pay operation before the page loads again. */
    fun shiori() {
        currentOperation.value = null
    }
}
