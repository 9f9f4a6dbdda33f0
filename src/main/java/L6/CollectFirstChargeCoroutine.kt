/*
 * Suspends to collect firstChargeFlow from the pay view model, handing delivered values to
 * handleFirstCharge.
 */
package L6

import app.flow.FlowUtils
import com.dratedor.oversea.comic.ui.gold.GoldActivity

/**
 * 协程：收集 "firstChargeFlow" 数据
 */
suspend fun collectFirstCharge(activity: GoldActivity) {
    FlowUtils.collect(activity.payViewModel.firstChargeFlow) { handleFirstCharge(activity, it) }
}
