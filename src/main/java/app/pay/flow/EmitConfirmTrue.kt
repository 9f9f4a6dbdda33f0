package app.pay.flow

import com.dratedor.oversea.comic.ui.pay.PayViewModel

/** 向 confirm 发射 true */
suspend fun emitConfirmTrue(model: PayViewModel) {
    // The same emission as markConfirmed: both push true into confirm.
    model.confirm.emit(true)
}
