/*
 * Runs VipSakuraDataLoader for the activity on the view model's mainDispatcher via withContext,
 * suspending the caller until that block returns.
 */
package q7

import kotlinx.coroutines.withContext
import com.dratedor.oversea.comic.ui.vip.VipActivity
import kotlinx.coroutines.CoroutineScope

class VipSakuraLoader(private val activity: VipActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(activity.viewModel.mainDispatcher, VipSakuraDataLoader(activity))
    }

}
