/*
 * Makes the same pay mode request as PayModeLoader: argument 3 under AppState.isAltPayType,
 * otherwise 1.
 */
package app.pay.flow

import state.AppState
import com.dratedor.oversea.comic.ui.pay.PayViewModel

class PayModeRetryLoader(private val viewModel: PayViewModel) {
    suspend fun load() =
        viewModel.collectRepository.loadPayModes(if (AppState.isAltPayType) 3 else 1)
}
