/*
 * Suspends on the view model's repository and returns whatever loadRecommendList yields.
 */
package X6

import com.dratedor.oversea.comic.ui.home.shelf.history.HistoryViewModel

suspend fun awaitHistory(viewModel: HistoryViewModel) = viewModel.repository.loadRecommendList()
