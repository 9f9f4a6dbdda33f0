/*
 * Moves the catalog header and tab layout up by the tab layout's height once the app bar is fully
 * collapsed, and back to zero otherwise. The collapsed state is recorded in a BooleanRef shared
 * with whoever created the listener.
 */
package I6

import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener as kazuya_2
import com.google.android.material.appbar.AppBarLayout
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity
import com.dratedor.oversea.comic.databinding.ActivityCatalogBinding
import kotlin.jvm.internal.Ref

class AppBarOffsetListener(
    val activity: CatalogActivity,
    val expandState: Ref.BooleanRef
) : kazuya_2 {
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // Example: a 600 px app bar with a 150 px toolbar gives 450, and the offset reaches -450
        // at full collapse.
        val scrollRange = appBarLayout.height - (activity.binding as ActivityCatalogBinding).toolbar.height
        if (Math.abs(verticalOffset) == scrollRange) {
            if (!expandState.element) {
                expandState.element = true
                (activity.binding as ActivityCatalogBinding).header.animate().translationY(-(activity.binding as ActivityCatalogBinding).tabLayout.height.toFloat()).start()
                (activity.binding as ActivityCatalogBinding).tabLayout.animate().translationY(-(activity.binding as ActivityCatalogBinding).tabLayout.height.toFloat()).start()
            }
        } else {
            // Every other offset resets the flag and restarts both reset animations, even when the
            // views are already at zero.
            expandState.element = false
            (activity.binding as ActivityCatalogBinding).header.animate().translationY(0F).start()
            (activity.binding as ActivityCatalogBinding).tabLayout.animate().translationY(0F).start()
        }
    }
}
