/*
 * Gives _itemsEvent collectors an empty list, so they receive no items.
 */
package app.pay.flow

import com.dratedor.oversea.comic.ui.pay.PayViewModel

/** 向 itemList 发射空列表 */
suspend fun resetItemList(model: PayViewModel) {
    model._itemsEvent.emit(emptyList<Any?>())
}
