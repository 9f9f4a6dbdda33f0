/*
 * Asks the view model's repository for the user with the given id and returns its result.
 */
package p7

import com.dratedor.oversea.comic.ui.user.UserViewModel

suspend fun fetchUserById(viewModel: UserViewModel, userId: String) =
    viewModel.repository.loadUser(userId)
