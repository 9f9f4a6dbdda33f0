/*
 * Passes the caller's list unchanged to extraItemList collectors, with no filtering.
 */
package app.pay.flow

import com.dratedor.oversea.comic.ui.pay.PayViewModel

/** 将收到的列表发射到 extraItemList */
suspend fun emitExtraItemList(model: PayViewModel, items: List<Any?>) {
    model.extraItemList.emit(items)
}
