/*
 * Emits null on the page flow, suspending until emit returns.
 */
package J6

import com.dratedor.oversea.comic.ui.coupon.CouponViewModel

private suspend fun emitPage(instance: CouponViewModel) {
    instance._pageFlow.emit(null)
}
