package app.pay.flow

import com.dratedor.oversea.comic.ui.pay.PayViewModel

/** 出错时向 trueFlag 发射 false */
suspend fun emitFalseFlag(model: PayViewModel) {
    // False marks the failure case; confirmTrueFlag sends true to this flow.
    model.trueFlag.emit(false)
}
