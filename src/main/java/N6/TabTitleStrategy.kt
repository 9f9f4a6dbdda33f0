package N6

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.common.DataStoreSetup
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The tab titles of a two-page pager (A6.MultiModeHandler's tab branch, whose class stays out of the
 * build with its library branches). Mode 17, the home tabs: "home" and, in a custom view, "updates";
 * any other mode (19, the shelf): "history" and "collect". Positions other than 0 and 1 are left
 * unchanged.
 */
class TabTitleStrategy(val mode: Int) : TabLayoutMediator.TabConfigurationStrategy {
    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        when (mode) {
            17 -> when (i) {
                0 -> tab.setText(DataStoreSetup.getStringOrEmpty(2131755211))
                1 -> {
                    // Inflated with attachToRoot false; setting it as the tab's custom view
                    // updates the tab's view.
                    tab.customView = LayoutInflater.from(tab.view.context)
                        .inflate(2131427538, tab.view, false)
                    val view = tab.customView
                    // The title is only set when a custom view is present.
                    if (view != null) {
                        (view.findViewById<View>(2131231776) as TextView).text =
                            DataStoreSetup.getStringOrEmpty(2131755250)
                    }
                }
            }
            else -> when (i) {
                0 -> tab.setText(DataStoreSetup.getStringOrEmpty(2131755155))
                1 -> tab.setText(DataStoreSetup.getStringOrEmpty(2131755101))
            }
        }
    }
}
