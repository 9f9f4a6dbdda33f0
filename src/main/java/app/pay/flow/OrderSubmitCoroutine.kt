package app.pay.flow

import com.dratedor.oversea.comic.ui.pay.PayViewModel

/** 调用 collectRepository.fetchOrder 并返回其结果 */
suspend fun orderSubmitCoroutine(model: PayViewModel, first: String, second: String, number: Int) =
    model.collectRepository.fetchOrder(first, second, number)
