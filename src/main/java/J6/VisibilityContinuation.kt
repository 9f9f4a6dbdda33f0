/*
 * Emits null on showFlow when visible is true, otherwise on hideFlow, so exactly one emission.
 */
package J6

import com.dratedor.oversea.comic.ui.coupon.CouponViewModel

private suspend fun setVisibility(instance: CouponViewModel, visible: Boolean) {
    if (visible) {
        instance.showFlow.emit(null)
    } else {
        instance.hideFlow.emit(null)
    }
}
