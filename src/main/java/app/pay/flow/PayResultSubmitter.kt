/*
 * Emits a finished payment result into the view model's _orderCheckEvent flow for its collectors.
 */
package app.pay.flow

import com.dratedor.oversea.comic.model.PayResult
import com.dratedor.oversea.comic.ui.pay.PayViewModel

class PayResultSubmitter(private val viewModel: PayViewModel) {
    suspend fun submit(result: PayResult) {
        viewModel._orderCheckEvent.emit(result)
    }
}
