/*
 * Passes the caller's list unchanged to collectors of the _itemsEvent flow.
 */
package app.pay.flow

import com.dratedor.oversea.comic.ui.pay.PayViewModel

/** 将收到的列表发射到 itemList */
suspend fun itemListPurchase(model: PayViewModel, items: List<Any?>) {
    model._itemsEvent.emit(items)
}
