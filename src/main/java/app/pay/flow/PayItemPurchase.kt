/*
 * Hands a single PayItem, as received, to collectors of the _payOrderEvent flow.
 */
package app.pay.flow

import com.dratedor.oversea.comic.model.PayItem
import com.dratedor.oversea.comic.ui.pay.PayViewModel

/** 将收到的 PayItem 发射到 payItems */
suspend fun payItemPurchase(model: PayViewModel, item: PayItem) {
    model._payOrderEvent.emit(item)
}
