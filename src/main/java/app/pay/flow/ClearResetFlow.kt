package app.pay.flow

import com.dratedor.oversea.comic.ui.pay.PayViewModel

/** 向 resetFlow 发射 null */
suspend fun clearResetFlow(model: PayViewModel) {
    // Because null is emitted here, resetFlow's element type must be nullable.
    model.resetFlow.emit(null)
}
