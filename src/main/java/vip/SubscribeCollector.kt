/*
 * Forwards every loginStatus emission from the activity's login view model to onLoginState, one at
 * a time and in emission order.
 */
package vip

import com.dratedor.oversea.comic.ui.vip.VipActivity
import kotlinx.coroutines.CoroutineScope

class SubscribeCollector(private val activity: VipActivity) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// collecting a shared flow never returns
		activity.loginViewModel.loginStatus.collect { activity.onLoginState(it) }
	}
}
