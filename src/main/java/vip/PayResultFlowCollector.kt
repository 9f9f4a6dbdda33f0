/*
 * Collects payResultFlow from the activity's view model and hands each value to a newly created
 * PayResultHandler for the activity.
 */
package vip

import com.dratedor.oversea.comic.ui.vip.VipActivity
import kotlinx.coroutines.CoroutineScope

class PayResultFlowCollector(private val activity: VipActivity) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		activity.viewModel.payResultFlow.collect { q7.PayResultHandler(activity)(it) }
	}
}
