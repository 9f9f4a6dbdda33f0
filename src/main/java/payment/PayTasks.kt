/*
 * Requests are grouped by name into a task, a success step, an error step and, for most, a finish
 * step. A launcher runs the task, then hands its value to the matching success step or its
 * exception to the error step, as the search page's launchRequest call does with its own three
 * steps. None of these classes keeps state of its own: every event, flag and list they change
 * lives on the PayViewModel passed in. PayModeItems and Items build their lists differently but
 * end in the same itemListPurchase and resetItemList calls.
 */
package payment

import android.util.Log
import app.pay.flow.PayModeLoader
import app.pay.flow.PayResultPoller
import app.pay.flow.PayResultSubmitter
import app.pay.flow.confirmTrueFlag
import app.pay.flow.emitFalseFlag
import app.pay.flow.fetchByKeyCoroutine
import app.pay.flow.fetchByKeysCoroutine
import app.pay.flow.fetchItemsCoroutine
import app.pay.flow.itemListPurchase
import app.pay.flow.orderSubmitCoroutine
import app.pay.flow.payItemPurchase
import app.pay.flow.resetItemList
import com.dratedor.oversea.comic.model.PayItem
import com.dratedor.oversea.comic.model.PayResult
import com.dratedor.oversea.comic.ui.pay.PayViewModel
import kotlin.coroutines.Continuation

/*
 * The request steps of PayViewModel: each task asks CollectRepository (directly or through the
 * app.pay.flow steps), each success publishes the answer on the view model's event of the same
 * name, each error publishes an empty answer there so that a collector stops waiting. The last
 * constructor argument is the continuation slot of the compiled form and stays unused.
 */

class ProductLoadTask(val vm: PayViewModel, val productId: String, c: Continuation<*>?) : suspend () -> Any? {
    /**
     * The product id is the single key. Whatever fetchByKeyCoroutine returns is what
     * ProductLoadSuccess emits, unchanged, on _productEvent.
     */
    override suspend fun invoke(): Any? = fetchByKeyCoroutine(vm, productId)
}

class ProductLoadSuccess(val vm: PayViewModel, c: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(desk: Any?) = vm._productEvent.emit(desk)
}

class ProductLoadError(val vm: PayViewModel, c: Continuation<*>?) : suspend (Exception) -> Unit {
    /**
     * An empty list is emitted instead of null. This way a collector of _productEvent always gets
     * a value it can iterate, even when the request failed.
     */
    override suspend fun invoke(e: Exception) = vm._productEvent.emit(emptyList<Any?>())
}

/** Nothing is left to do when a request ends: its event already carries the outcome. */
class ProductLoadFinish(val vm: PayViewModel, c: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {}
}

class UnlockCheckTask(val vm: PayViewModel, val comicId: String, val chapterId: String, c: Continuation<*>?) :
    suspend () -> Any? {
    /**
     * The order of the keys matters. CollectRepository.fetchByKeys passes the first key as the
     * comic and the second as the chapter to buyChapter.
     */
    override suspend fun invoke(): Any? = fetchByKeysCoroutine(vm, comicId, chapterId)
}

class UnlockCheckSuccess(val vm: PayViewModel, c: Continuation<*>?) : suspend (Any?) -> Unit {
    /**
     * The purchase answer is ignored. The chapter unlocks only because the call returned without
     * throwing.
     */
    override suspend fun invoke(answer: Any?) = confirmTrueFlag(vm)
}

/** A refused purchase (not enough gold, not signed in) leaves the chapter locked. */
class UnlockCheckError(val vm: PayViewModel, c: Continuation<*>?) : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) = emitFalseFlag(vm)
}

class UnlockCheckFinish(val vm: PayViewModel, c: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {}
}

class PayModeLoadTask(val vm: PayViewModel, val autoBuy: String, c: Continuation<*>?) : suspend () -> Any? {
    /**
     * The answer of setAutoBuy is discarded and the requested autoBuy string is returned. So
     * _payModeEvent carries the value that was asked for, not anything the server sent back.
     */
    override suspend fun invoke(): Any? {
        vm.collectRepository.setAutoBuy(autoBuy)
        return autoBuy
    }
}

class PayModeLoadSuccess(val vm: PayViewModel, c: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(autoBuy: Any?) = vm._payModeEvent.emit(autoBuy)
}

class PayModeLoadError(val vm: PayViewModel, c: Continuation<*>?) : suspend (Exception) -> Unit {
    /**
     * Unlike the product and orders errors, this one emits null rather than an empty list.
     * Collectors of _payModeEvent must therefore accept null.
     */
    override suspend fun invoke(e: Exception) = vm._payModeEvent.emit(null)
}

class PayModeLoadFinish(val vm: PayViewModel, c: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {}
}

class PaymentsLoadTask(val vm: PayViewModel, c: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = vm.collectRepository.payRecommend()
}

class PaymentsLoadSuccess(val vm: PayViewModel, c: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(list: Any?) = vm._paymentsEvent.emit(list)
}

class OrdersLoadTask(val vm: PayViewModel, c: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = vm.collectRepository.hotProducts()
}

class OrdersLoadSuccess(val vm: PayViewModel, c: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(list: Any?) = vm._ordersEvent.emit(list)
}

class OrdersLoadError(val vm: PayViewModel, c: Continuation<*>?) : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) = vm._ordersEvent.emit(emptyList<Any?>())
}

class OrdersLoadFinish(val vm: PayViewModel, c: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {}
}

class PayModeItemsLoadTask(val vm: PayViewModel, c: Continuation<*>?) : suspend () -> Any? {
    /**
     * PayModeLoader builds the list here, while ItemsLoadTask uses fetchItemsCoroutine. From this
     * point on, both requests share the same success and error path.
     */
    override suspend fun invoke(): Any? = PayModeLoader(vm).load()
}

class PayModeItemsLoadSuccess(val vm: PayViewModel, c: Continuation<*>?) : suspend (Any?) -> Unit {
    /**
     * The cast only checks that the value is a List. A result that is not a list throws
     * ClassCastException inside this success step, not in the task.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(items: Any?) = itemListPurchase(vm, items as List<Any?>)
}

class PayModeItemsLoadError(val vm: PayViewModel, c: Continuation<*>?) : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) = resetItemList(vm)
}

class PayModeItemsLoadFinish(val vm: PayViewModel, c: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {}
}

class ItemsLoadTask(val vm: PayViewModel, c: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = fetchItemsCoroutine(vm)
}

class ItemsLoadSuccess(val vm: PayViewModel, c: Continuation<*>?) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(items: Any?) = itemListPurchase(vm, items as List<Any?>)
}

class ItemsLoadError(val vm: PayViewModel, c: Continuation<*>?) : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) = resetItemList(vm)
}

class ItemsLoadFinish(val vm: PayViewModel, c: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {}
}

class PayOrderTask(val vm: PayViewModel, val id: String, val payType: String, val type: Int, c: Continuation<*>?) :
    suspend () -> PayItem {
    /**
     * The PayItem returned here is what PayOrderSuccess passes to payItemPurchase to start the
     * store payment.
     */
    override suspend fun invoke(): PayItem = orderSubmitCoroutine(vm, id, payType, type)
}

class PayOrderSuccess(val vm: PayViewModel, c: Continuation<*>?) : suspend (PayItem) -> Unit {
    override suspend fun invoke(item: PayItem) = payItemPurchase(vm, item)
}

/** kind 1: an order the server refused; it is logged, and no order event follows. */
class PayOrderError(val kind: Int, c: Continuation<*>?) : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) {
        // If e.message is null, the template prints it as "null". The kind is only the label given
        // at construction.
        Log.e("Permen_Comic", "payOrder kind = $kind failed: ${e.message}")
    }
}

class OrderCheckTask(val vm: PayViewModel, val orderId: String, c: Continuation<*>?) : suspend () -> PayResult? {
    /**
     * The result can be null or a PayResult. Both go to OrderCheckSuccess, which handles the null
     * case separately.
     */
    override suspend fun invoke(): PayResult? = PayResultPoller(vm).poll(orderId)
}

/** A null result is an order the store has not confirmed: it stays unpaid. */
class OrderCheckSuccess(val vm: PayViewModel, c: Continuation<*>?) : suspend (PayResult?) -> Unit {
    override suspend fun invoke(result: PayResult?) {
        // Null is emitted on _orderCheckEvent exactly as OrderCheckError does. A collector
        // therefore cannot tell an unconfirmed order from a failed check.
        if (result == null) {
            vm._orderCheckEvent.emit(null)
        } else {
            // The result is stored in _payResult before submit is called. Observers of _payResult
            // see it even if submitting then throws.
            vm._payResult.value = result
            PayResultSubmitter(vm).submit(result)
        }
    }
}

class OrderCheckError(val vm: PayViewModel, c: Continuation<*>?) : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) = vm._orderCheckEvent.emit(null)
}
