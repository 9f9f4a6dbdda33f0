package N6

import android.graphics.Color

/**
 * Posted by the home tabs on event 1060 (tasks.DispatchRunnable kind 8, whose class stays out of the
 * build): shows the updates page and gives the tabs the dark text colours.
 */
class ShowUpdatesTab(private val fragment: TabsFragment) : Runnable {
    override fun run() {
        fragment.binding.viewPager.setCurrentItem(1, false)
        fragment.binding.tabLayout.setTabTextColors(Color.parseColor("#C2BEC0"), Color.parseColor("#232323"))
    }
}
