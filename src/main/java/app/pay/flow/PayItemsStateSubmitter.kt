/*
 * Publishes the given pay items to the view model's payItemsState flow.
 */
package app.pay.flow

import com.dratedor.oversea.comic.ui.pay.PayViewModel

class PayItemsStateSubmitter(private val viewModel: PayViewModel) {
    suspend fun submit(items: List<PayItem>) {
        viewModel.payItemsState.emit(items)
    }
}
