/*
 * Gives extraItemList collectors an empty list, so they receive no extra items.
 */
package app.pay.flow

import com.dratedor.oversea.comic.ui.pay.PayViewModel

/** 向 extraItemList 发射空列表 */
suspend fun emitEmptyExtraItemList(model: PayViewModel) {
    model.extraItemList.emit(emptyList())
}
