package q7

import com.dratedor.oversea.comic.ui.vip.VipActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import vip.CouponDialogLambda

/** Asks for the page's data: the packages, the buyers' comments and the recommendations. */
class VipDataLoader(private val activity: VipActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.refresh()
        activity.viewModel.loadComments()
        activity.viewModel.loadRecommends()
    }
}

/** Looks up the user's received coupon (none for a guest) and hands it to the page on the main thread. */
class VipKaoriDataLoader(private val activity: VipActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val coupon = runCatching { activity.viewModel.collectRepository.getReceivedCoupon() }.getOrNull()
        withContext(Dispatchers.Main) { CouponDialogLambda(activity).invoke(coupon) }
    }
}

/** Shows the packages as they arrive; runs on the main thread. */
class VipSakuraDataLoader(private val activity: VipActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadVipPackages(activity)
    }
}
