/*
 * Click handler for the catalog screen: mode 0 finishes the activity, and every other mode toggles
 * the filter's visibility.
 */
package I6

import android.view.View
import com.dratedor.oversea.comic.ui.catalog.CatalogActivity

class CatalogClickListener(
    val activity: CatalogActivity,
    val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                activity.finish()
            }
            1 -> {
                activity.toggleFilterVisibility()
            }
            else -> {
                activity.toggleFilterVisibility()
            }
        }
    }
}
