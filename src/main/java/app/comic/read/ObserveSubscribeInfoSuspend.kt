/*
 * Collects the pay view model's packages flow. Each latest emission is cast to a list and handed
 * to a new VipPackageListHandler.
 */
package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun observeSubscribeInfoSuspend(
    activity: ReadActivity
) {
    val vm = activity.getPayViewModel()
    vm.packages.collectLatest { VipPackageListHandler(activity).run(it as List<*>) }
}
