/*
 * Suspends while collecting the view model's payFlow, and passes each value to a new PayHandler
 * built for the activity.
 */
package vip

import com.dratedor.oversea.comic.ui.vip.VipActivity
import kotlinx.coroutines.CoroutineScope

class PayFlowCollector(private val activity: VipActivity) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		activity.viewModel.payFlow.collect { q7.PayHandler(activity, null).invoke(it, null) }
	}
}
