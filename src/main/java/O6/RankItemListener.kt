/*
 * Switches the rank item's inner RecyclerView to the sublist that matches the selected tab,
 * picking entries from the TypeRankVertical's list by tab position; unselecting and reselecting a
 * tab do nothing.
 */
package O6

import com.drake.brv.utils.RecyclerUtils as kana_2
import com.dratedor.oversea.comic.model.adapter.home.TypeRankVertical
import com.dratedor.oversea.comic.databinding.ItemHomeRankVerticalBinding
import com.google.android.material.tabs.TabLayout

class RankItemListener(val rankData: Any, val binding: ItemHomeRankVerticalBinding) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        //排行榜数据
        tab?.run {
            // A null tab skips the block, and positions outside the list, such as 3 when it holds
            // three entries, return without touching the adapter.
            if (tab.position < 0 || tab.position >= (rankData as TypeRankVertical).list.size) {
                return
            }
            kana_2.bindingAdapter(binding.recyclerView)
                .yukari(rankData.list[tab.position] as List<Any?>)
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
