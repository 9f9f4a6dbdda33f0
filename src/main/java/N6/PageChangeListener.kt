package N6

import stats.StatsReporter

import support.Params

import androidx.viewpager2.widget.ViewPager2

class PageChangeListener(
    val fragment: TabsFragment
) : ViewPager2.OnPageChangeCallback() {

    /**
     * Page 0 is reported to both the tracker and StatsReporter, page 1 to StatsReporter only, and
     * other pages not at all. requireContext throws if the fragment is detached.
     */
    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                val context = fragment.requireContext()
                Params.of(context, "requireContext()", "homePageShow", "showSuccess").also { params ->
                    tracking.Tracker.track("pageShow", params)
                    StatsReporter.report("pageShow", params)
                }
            }
            1 -> {
                val context = fragment.requireContext()
                Params.of(context, "requireContext()", "updatePageShow", "showSuccess").also { params ->
                    StatsReporter.report("pageShow", params)
                }
            }
            else -> Unit
        }
    }
}
