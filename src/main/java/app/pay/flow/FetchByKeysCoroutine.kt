package app.pay.flow

import com.dratedor.oversea.comic.ui.pay.PayViewModel

/** 调用 collectRepository.fetchByKeys 并返回其结果 */
suspend fun fetchByKeysCoroutine(model: PayViewModel, first: String, second: String) =
    model.collectRepository.fetchByKeys(first, second)
