/*
 * Feeds couponViewModel.progress to couponCollector; collectLatest cancels an unfinished handler
 * as soon as a newer value arrives.
 */
package app.comic.read

import com.dratedor.oversea.comic.ui.read.ReadActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

suspend fun CoroutineScope.ReadActivityFlowCollector(it: ReadActivity) {
    it.couponViewModel.progress.collectLatest(couponCollector(it))
}
