/*
 * Publishes an empty pay item list to the view model's payItemsState flow.
 */
package app.pay.flow

import com.dratedor.oversea.comic.ui.pay.PayViewModel

class PayItemsEmptyReporter(private val viewModel: PayViewModel) {
    suspend fun report() {
        viewModel.payItemsState.emit(emptyList<PayItem>())
    }
}
