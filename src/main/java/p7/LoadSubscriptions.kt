/*
 * Suspends on the repository's subscription load and returns its result with no extra processing.
 */
package p7

import com.dratedor.oversea.comic.ui.user.UserViewModel

suspend fun loadSubscriptions(viewModel: UserViewModel) =
    viewModel.repository.loadSubscriptions()
