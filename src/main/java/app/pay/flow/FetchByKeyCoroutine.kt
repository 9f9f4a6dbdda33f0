package app.pay.flow

import com.dratedor.oversea.comic.ui.pay.PayViewModel

/** 调用 collectRepository.fetchByKey 并返回其结果 */
suspend fun fetchByKeyCoroutine(model: PayViewModel, key: String) =
    model.collectRepository.fetchByKey(key)
