/*
 * Runs VipDataLoader for the activity on the view model's ioDispatcher, suspending the caller
 * until the loader returns.
 */
package q7

import kotlinx.coroutines.withContext
import com.dratedor.oversea.comic.ui.vip.VipActivity
import kotlinx.coroutines.CoroutineScope

class VipIoLoader(private val activity: VipActivity) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        withContext(activity.viewModel.ioDispatcher, VipDataLoader(activity))
    }

}
