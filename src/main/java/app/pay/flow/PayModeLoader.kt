/*
 * Loads pay modes, passing 3 when AppState.isAltPayType is set and 1 otherwise.
 */
package app.pay.flow

import state.AppState
import com.dratedor.oversea.comic.ui.pay.PayViewModel

class PayModeLoader(private val viewModel: PayViewModel) {
    suspend fun load() =
        viewModel.collectRepository.loadPayModes(if (AppState.isAltPayType) 3 else 1)
}
