package app.pay.flow

import com.dratedor.oversea.comic.ui.pay.PayViewModel

/** 向 trueFlag 发射 true */
suspend fun confirmTrueFlag(model: PayViewModel) {
    // This is the counterpart of emitFalseFlag, which sends false to the same flow.
    model.trueFlag.emit(true)
}
