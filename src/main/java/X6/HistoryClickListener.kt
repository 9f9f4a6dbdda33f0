/*
 * Handles the two header buttons of the history page, with kind choosing the job: kind 0 toggles
 * the fragment's hasMore flag and passes the new value to the adapter, and any other kind deletes
 * the adapter's current selection through the view model.
 */
package X6

import android.view.View
import com.dratedor.oversea.comic.model.database.entity.ComicEntity

class HistoryClickListener(
    private val fragment: HistoryFragment,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The adapter gets the flag's new value, so two presses starting from true pass
                // false and then true.
                if (fragment.hasMore) {
                    fragment.hasMore = false
                    fragment.historyAdapter.tamako(false)
                } else {
                    fragment.hasMore = true
                    fragment.historyAdapter.tamako(true)
                }
            }

            else -> {
                val selected = fragment.historyAdapter.tanaka() as List<ComicEntity>
                // Only a non-empty selection starts a request; launchRequest gets a block that
                // deletes those rows on the IO dispatcher and a second block that calls
                // onHistoryDeleted.
                if (selected.isNotEmpty()) {
                    val model = fragment.viewModel
                    model.launchRequest({ deleteHistoryList(model, selected) }, { onHistoryDeleted(model) })
                }
            }
        }
    }
}
