/*
 * Delegates to the repository, so it returns exactly what loadCoupons returns.
 */
package J6

import com.dratedor.oversea.comic.ui.coupon.CouponViewModel

private suspend fun loadCoupons(instance: CouponViewModel) =
    instance.collectRepository.loadCoupons()
