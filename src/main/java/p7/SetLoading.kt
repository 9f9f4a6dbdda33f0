/*
 * Signals loading by emitting true to the view model's loadingState; it never emits false.
 */
package p7

import com.dratedor.oversea.comic.ui.user.UserViewModel

suspend fun setLoading(viewModel: UserViewModel) {
    viewModel.loadingState.emit(true)
}
