/*
 * Emits the given coupon on the page flow, suspending until emit returns.
 */
package J6

import com.dratedor.oversea.comic.model.Coupon
import com.dratedor.oversea.comic.ui.coupon.CouponViewModel

private suspend fun emitCouponReceived(instance: CouponViewModel, coupon: Coupon) {
    instance._pageFlow.emit(coupon)
}
