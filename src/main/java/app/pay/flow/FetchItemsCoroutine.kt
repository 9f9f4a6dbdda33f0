package app.pay.flow

import com.dratedor.oversea.comic.ui.pay.PayViewModel

/** 以类型 2 调用 collectRepository.fetchItems 并返回其结果 */
suspend fun fetchItemsCoroutine(model: PayViewModel): Any? =
    model.collectRepository.fetchItems(2)
