/*
 * Reports a page-show event whenever the ViewPager2 settles on a page. Position 0 sends the home
 * parameters through both calls, position 1 sends the update parameters through report only, and
 * any other position does nothing.
 */
package N6

import app.downgrade.Analytics as StatsReporter

import app.downgrade.Analytics

import androidx.viewpager2.widget.ViewPager2

class PageChangeListener(
    val fragment: TabsFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                val context = fragment.requireContext()
                mapOf("homePageShow" to "showSuccess").also { params ->
                    Analytics.logEvent("pageShow", params)
                    // StatsReporter is an import alias of the same Analytics class, so this is a
                    // second call on that one object with the same params.
                    StatsReporter.report("pageShow", params)
                }
            }
            1 -> {
                val context = fragment.requireContext()
                mapOf("updatePageShow" to "showSuccess").also { params ->
                    StatsReporter.report("pageShow", params)
                }
            }
            else -> Unit
        }
    }
}
