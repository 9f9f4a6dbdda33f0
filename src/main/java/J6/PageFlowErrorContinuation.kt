/*
 * Emits null on the page flow, the same single emission as emitPage.
 */
package J6

import com.dratedor.oversea.comic.ui.coupon.CouponViewModel

private suspend fun emitPageOnError(instance: CouponViewModel, exception: Exception) {
    instance._pageFlow.emit(null)
}
