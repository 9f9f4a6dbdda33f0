/*
 * Returns whatever the view model's repository yields from loadExtras, suspending until it
 * completes.
 */
package p7

import com.dratedor.oversea.comic.ui.user.UserViewModel

suspend fun fetchUserExtras(viewModel: UserViewModel) =
    viewModel.repository.loadExtras()
