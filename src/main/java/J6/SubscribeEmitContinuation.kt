/*
 * Passes the given subscribe info to the subscribe flow as one emission.
 */
package J6

import com.dratedor.oversea.comic.model.SubscribeInfo
import com.dratedor.oversea.comic.ui.coupon.CouponViewModel

private suspend fun emitSubscribe(instance: CouponViewModel, subscribeInfo: SubscribeInfo) {
    instance._subscribeFlow.emit(subscribeInfo)
}
