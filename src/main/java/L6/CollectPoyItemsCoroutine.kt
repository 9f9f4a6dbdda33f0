/*
 * Suspends to collect poyItemsFlow from the pay view model and shows each delivered product list
 * on the gold screen.
 */
package L6

import app.ext.setModels
import app.flow.FlowUtils
import com.drake.statelayout.StateLayout
import com.dratedor.oversea.comic.ui.gold.GoldActivity

/**
 * 协程：收集 "poyItemsFlow" 数据
 */
suspend fun collectPoyItems(activity: GoldActivity) {
    FlowUtils.collect(activity.payViewModel.poyItemsFlow) {
        // The list goes to the adapter first; only then are the loading layout hidden and the
        // state layout passed to kana.
        activity.binding.rvGoldPoyItemList.setModels(it)
        activity.binding.layoutLoading.hide()

        //显示数据
        StateLayout.kana(activity.binding.stateLayoutGold)
    }
}
