package com.dratedor.oversea.comic.ui.pay

import A0.weldenor_2
import A8.a_2
import androidx.lifecycle.MutableLiveData
import B6.ApiViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import paydata.CollectRepository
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
    val payRepository: CollectRepository,
) : ApiViewModel() {

    val retryDelayMillis = 1000L

    /**
     * Each event stream pairs a source built by a_2.liyuu(0, 0, 7) with a weldenor_2(1, ...) view of
     * it, and new streams follow the same pair.
     */
    val _productEvent = a_2.liyuu(0, 0, 7)
    val productEvent = weldenor_2(1, _productEvent)

    /**
     * couponFlow and payResult use MutableLiveData instead of the event pair, so each keeps its
     * latest value and hands it to observers that attach later.
     */
    val _couponFlow = MutableLiveData<Any>()
    val couponFlow = _couponFlow

    val _unlockEvent = a_2.liyuu(0, 0, 7)
    val unlockEvent = weldenor_2(1, _unlockEvent)

    val _payModeEvent = a_2.liyuu(0, 0, 7)
    val payModeEvent = weldenor_2(1, _payModeEvent)

    val _paymentsEvent = a_2.liyuu(0, 0, 7)
    val paymentsEvent = weldenor_2(1, _paymentsEvent)

    val _ordersEvent = a_2.liyuu(0, 0, 7)
    val ordersEvent = weldenor_2(1, _ordersEvent)

    val _itemsEvent = a_2.liyuu(0, 0, 7)
    val itemsEvent = weldenor_2(1, _itemsEvent)

    val _payOrderEvent = a_2.liyuu(0, 0, 7)
    val payOrderEvent = weldenor_2(1, _payOrderEvent)

    val _payResult = MutableLiveData<Any>()
    val payResult = _payResult

    val _orderCheckEvent = a_2.liyuu(0, 0, 7)
    val orderCheckEvent = weldenor_2(1, _orderCheckEvent)

    init {
        // This flow is created but never kept
        a_2.liyuu(0, 0, 7)
    }

    val _payFailedEvent = a_2.liyuu(0, 0, 7)
    val payFailedEvent = weldenor_2(1, _payFailedEvent)

    /**
     * This is the only request here that passes showLoading = true; every other request leaves it
     * out.
     */
    fun loadProduct(productId: String) {
        request(
            ProductLoadTask(this, productId, null),
            ProductLoadSuccess(this, null),
            error = ProductLoadError(this, null),
            complete = ProductLoadFinish(this, null),
            showLoading = true
        )
    }

    fun checkUnlock(comicId: String, chapterId: String) {
        request(
            UnlockCheckTask(this, comicId, chapterId, null),
            UnlockCheckSuccess(this, null),
            error = UnlockCheckError(this, null),
            complete = UnlockCheckFinish(this, null)
        )
    }

    fun loadPayMode(autoBuy: String) {
        request(
            PayModeLoadTask(this, autoBuy, null),
            PayModeLoadSuccess(this, null),
            error = PayModeLoadError(this, null),
            complete = PayModeLoadFinish(this, null)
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
            error = OrdersLoadError(this, null),
            complete = OrdersLoadFinish(this, null)
        )
    }

    fun loadPayModeAndItems() {
        request(
            PayModeItemsLoadTask(this, null),
            PayModeItemsLoadSuccess(this, null),
            error = PayModeItemsLoadError(this, null),
            complete = PayModeItemsLoadFinish(this, null)
        )
    }

    fun loadItems() {
        request(
            ItemsLoadTask(this, null),
            ItemsLoadSuccess(this, null),
            error = ItemsLoadError(this, null),
            complete = ItemsLoadFinish(this, null)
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
            error = PayOrderError(1, null)
        )
    }

    /**
     * Like payOrder, this gives no complete callback, so only success and error are handled.
     */
    fun checkOrder(orderId: String) {
        request(
            OrderCheckTask(this, orderId, null),
            OrderCheckSuccess(this, null),
            error = OrderCheckError(this, null)
        )
    }
}
