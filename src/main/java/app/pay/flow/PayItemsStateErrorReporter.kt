/*
 * When pay items fail to load, clears them by emitting an empty list to payItemsState.
 */
package app.pay.flow

import com.dratedor.oversea.comic.ui.pay.PayViewModel

class PayItemsStateErrorReporter(private val viewModel: PayViewModel) {
    suspend fun report(error: Exception) {
        viewModel.payItemsState.emit(emptyList<PayItem>())
    }
}
