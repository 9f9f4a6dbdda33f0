/*
 * Suspends the caller while VipKaoriDataLoader runs for the activity on the view model's
 * defaultDispatcher, resuming in the caller's context afterwards.
 */
package q7

import kotlinx.coroutines.withContext
import com.dratedor.oversea.comic.ui.vip.VipActivity
import kotlinx.coroutines.CoroutineScope

class VipKaoriFlowCollector(private val activity: VipActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(activity.viewModel.defaultDispatcher, VipKaoriDataLoader(activity))
    }

}
