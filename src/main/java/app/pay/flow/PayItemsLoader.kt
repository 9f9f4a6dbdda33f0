/*
 * Loads pay items from the view model's repository and returns the result.
 */
package app.pay.flow

import com.dratedor.oversea.comic.ui.pay.PayViewModel

class PayItemsLoader(private val viewModel: PayViewModel) {
    suspend fun load() =
        viewModel.collectRepository.loadPayItems()
}
