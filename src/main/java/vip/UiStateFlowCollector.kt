/*
 * Collects uiStateFlow from the view model and applies each state through a new UiStateHandler
 * bound to the activity.
 */
package vip

import com.dratedor.oversea.comic.ui.vip.VipActivity
import kotlinx.coroutines.CoroutineScope

class UiStateFlowCollector(private val activity: VipActivity) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		activity.viewModel.uiStateFlow.collect { UiStateHandler(activity)(it) }
	}
}
