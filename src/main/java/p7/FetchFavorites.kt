/*
 * Suspends while the view model's repository loads favorites, returning that result unchanged.
 */
package p7

import com.dratedor.oversea.comic.ui.user.UserViewModel

suspend fun fetchFavorites(viewModel: UserViewModel) =
    viewModel.repository.loadFavorites()
