/*
 * Asks the view model's repository to check an order and returns the result.
 */
package app.pay.flow

import com.dratedor.oversea.comic.ui.pay.PayViewModel

class OrderCheckTask(private val viewModel: PayViewModel) {
    suspend fun run(orderId: String) =
        viewModel.collectRepository.checkOrder(orderId)
}
