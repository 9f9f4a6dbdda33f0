/*
 * Gives extraItemList collectors an empty list when called with an error.
 */
package app.pay.flow

import com.dratedor.oversea.comic.ui.pay.PayViewModel

/** 出错时向 extraItemList 发射空列表 */
suspend fun emitEmptyExtraItems(model: PayViewModel, error: Exception) {
    model.extraItemList.emit(emptyList())
}
