/*
 * Emits null on progress when received is true, otherwise on couponFlow.
 */
package J6

import com.dratedor.oversea.comic.ui.coupon.CouponViewModel

internal suspend fun ToggleCouponLambda(model: CouponViewModel, error: Exception, received: Boolean) {
    if(received) {
        model._progress.emit(null)
    } else {
        model._couponFlow.emit(null)
    }
}
