/*
 * Reacts to TabLayout selection for three kinds of host, chosen by kind. Kind 0 restyles the tabs
 * of a TabsFragment, kind 1 switches a LibraryFragment between its two lists, and any other value
 * treats target as a ViewPager and moves it to the tapped tab. In kinds 0 and 1 the selected tab
 * grows to 1.1x over 200 ms and shrinks back when unselected; reselect changes nothing, so an
 * enlarged tab stays enlarged. target is cast with as, so a kind that does not match its target
 * throws ClassCastException.
 */
package N6

import app.common.DataStoreSetup
import android.view.View
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import V6.HistoryCollectBlock as LibraryFragment
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus


class TabSelectionHandler(val kind: Int, val target: Any) : TabLayout.OnTabSelectedListener {

    private fun showPlaceholder(tab: TabLayout.Tab) {
    }

    private fun hidePlaceholder(tab: TabLayout.Tab) {
    }

    private fun resetPlaceholder(tab: TabLayout.Tab) {
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        when (kind) {
            0 -> {
                // Position 1 maps to mode 2; null, position 0 and any later position fall back to
                // mode 1, so position 2 gives 1.
                val newMode = if (tab == null || tab.position == 0) 1 else if (tab.position == 1) 2 else 1
                val host = target as TabsFragment

                host.pageMode = newMode

                if (tab != null && tab.position == 1) {
                    val tabView = tab.customView
                    // Choosing the second tab hides the view with this id inside its custom view,
                    // and nothing in this handler shows it again.
                    tabView?.findViewById<TextView>(2131231720)?.visibility = View.GONE
                }

                val b = host.binding!!
                val tabThK = b.tabLayout.getTabAt(1)
                if (tabThK != null) {
                    val tabK = tabThK.customView
                    // The second tab's own label is tinted dark while that tab is selected and
                    // grey otherwise, whatever lightTabs holds.
                    tabK?.findViewById<TextView>(2131231776)
                        ?.setTextColor(android.graphics.Color.parseColor(if (tab != null && tab.position == 1) "#232323" else "#C2BEC0"))
                }

                val b2 = host.binding!!
                // Tab 1 always gets the grey/dark pair; other tabs follow lightTabs, giving the
                // same colours TabsFragment.onEvent applies while pageMode is 1.
                if (tab != null && tab.position == 1) {
                    b2.tabLayout.setTabTextColors(
                        android.graphics.Color.parseColor("#C2BEC0"),
                        android.graphics.Color.parseColor("#232323")
                    )
                } else if (host.lightTabs) {
                    b2.tabLayout.setTabTextColors(android.graphics.Color.parseColor("#99FFFFFF"), android.graphics.Color.WHITE)
                } else {
                    b2.tabLayout.setTabTextColors(
                        android.graphics.Color.parseColor("#C2BEC0"),
                        android.graphics.Color.parseColor("#232323")
                    )
                }

                // The icon follows the same rule as the text colours: tab 1 or a dark top bar
                // gives the first resource, and lightTabs gives the second.
                val backRes = if (tab != null && tab.position == 1) 2131558492 else if (host.lightTabs) 2131558493 else 2131558492
                host.binding!!.ivSearch.setImageResource(backRes)

                if (tab != null) {
                    tab.view?.animate()?.scaleX(1.1f)?.scaleY(1.1f)?.setDuration(200)?.start()
                }
            }
            1 -> {
                val host = target as LibraryFragment
                // tab must be non-null here, because !! throws otherwise. Both branches clear
                // collectMode and show actionText only when the matching count is above zero. They
                // then post the cleared mode with code 1024 for the first list or 1026 for the
                // second.
                when (tab!!.position) {
                    0 -> {
                        host.currentTab = 1
                        host.collectMode = false
                        host.binding!!.actionText.visibility =
                            if (host.historyCount > 0) View.VISIBLE else View.GONE
                        host.binding!!.actionText.text = DataStoreSetup.getStringOrEmpty(2131755133)
                        EventBus.getDefault().post(
                            events.UiEvent(1024, host.collectMode)
                        )
                    }
                    1 -> {
                        host.currentTab = 2
                        host.collectMode = false
                        host.binding!!.actionText.visibility =
                            if (host.collectCount > 0) View.VISIBLE else View.GONE
                        host.binding!!.actionText.text = DataStoreSetup.getStringOrEmpty(2131755133)
                        EventBus.getDefault().post(
                            events.UiEvent(1026, host.collectMode)
                        )
                    }
                }
                tab.view.animate()?.scaleX(1.1f)?.scaleY(1.1f)?.setDuration(200)?.start()
            }
            else -> {
                (target as ViewPager).setCurrentItem(tab!!.position)
            }
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        when (kind) {
            0 -> Unit
            1 -> Unit
            else -> Unit
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        when (kind) {
            // Undoes the 1.1x growth applied in onTabSelected, over the same 200 ms.
            0 -> tab.view?.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(200)?.start()
            1 -> tab.view.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(200)?.start()
            else -> Unit
        }
    }
}
