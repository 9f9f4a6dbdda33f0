package N6

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import V6.HistoryCollectBlock

/**
 * The pages of a tab page's pager, kept by its [owner]: kind 0, the home tabs (TabsFragment.pages:
 * home, updates); kind 1, the shelf (HistoryCollectBlock.tabPages: history, collect).
 */
class TabPagerAdapter(
    val owner: Fragment,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val kind: Int
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val pages: List<Any>
        get() = if (kind == 0) (owner as TabsFragment).pages else (owner as HistoryCollectBlock).tabPages

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment = pages[position] as Fragment
}
