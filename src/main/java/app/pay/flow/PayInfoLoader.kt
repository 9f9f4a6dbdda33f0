/*
 * Loads payment info through the view model's repository and returns it.
 */
package app.pay.flow

import com.dratedor.oversea.comic.ui.pay.PayViewModel

class PayInfoLoader(private val viewModel: PayViewModel) {
    suspend fun run() =
        viewModel.collectRepository.loadPayInfo()
}
