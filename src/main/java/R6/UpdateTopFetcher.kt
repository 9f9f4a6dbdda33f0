/*
 * Loads top comics for the update screen and returns at most three of them, or an empty list when
 * fetching is disabled or nothing comes back.
 */
package R6

import com.dratedor.oversea.comic.model.Comic
import com.dratedor.oversea.comic.ui.home.hot.update.UpdateViewModel
import state.AppState

class UpdateTopFetcher(val viewModel: UpdateViewModel) {
    suspend fun fetch(): List<Comic> {
        // A null result from fetchTop also becomes an empty list.
        val products: List<Comic> = if (AppState.fetchDisabled) {
            emptyList()
        } else {
            viewModel.repository.fetchTop(8)
        } ?: emptyList()
        return if (products.isEmpty()) emptyList()
        else if (products.size > 3) products.subList(0, 3)
        else products
    }
}
