/*
 * Suspends to collect payResultFlow from the pay view model, handing delivered values to
 * handlePayResult.
 */
package L6

import app.flow.FlowUtils
import com.dratedor.oversea.comic.ui.gold.GoldActivity

/**
 * 协程：收集 "payResultFlow" 数据
 */
suspend fun collectPayResult(activity: GoldActivity) {
    FlowUtils.collect(activity.payViewModel.payResultFlow) { handlePayResult(activity, it) }
}
