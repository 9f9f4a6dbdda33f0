package app.pay.flow

import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.ui.pay.PayViewModel
import kotlin.coroutines.Continuation

// The gold page's coupon request (GoldActivity.initData, and again after a purchase): the user's received
// coupon goes to couponStatusFlow, none (or a failed request) as null.

class PayRequestBlock(val vm: PayViewModel, c: Continuation<*>?) : suspend () -> Coupon? {
    override suspend fun invoke(): Coupon? = vm.collectRepository.getReceivedCoupon()
}

class PaySuccessBlock(val vm: PayViewModel, c: Continuation<*>?) : suspend (Coupon?) -> Unit {
    override suspend fun invoke(coupon: Coupon?) = vm.couponStatusFlow.emit(coupon)
}

class PayErrorBlock(val vm: PayViewModel, c: Continuation<*>?) : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) = vm.couponStatusFlow.emit(null)
}

/** The same success step, as the pay result screen names it. */
typealias PayRequestSuccess = PaySuccessBlock

/** The request's end after a purchase: the gold packages (the first-charge one may be gone) are asked for again. */
class PayRequestFinally(val vm: PayViewModel, c: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {
        vm.getCashierDesk()
    }
}
