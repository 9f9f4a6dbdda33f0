/*
 * Click handler chosen by kind: kind 0 calls the activity's handleBack. Any other kind has the
 * view model run SearchHistoryPersister without a loading indicator, passing ClearHistorySuccess
 * and, as onComplete, ClearHistoryFinish.
 */
package j7

import android.view.View

import com.dratedor.oversea.comic.ui.search.SearchActivity


class SearchClickListener(
    val activity: SearchActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.handleBack()
            else -> {
                val model = activity.viewModel
                // Clear the stored search history
                model.launchRequest(
                    SearchHistoryPersister(),
                    ClearHistorySuccess(model, null),
                    onComplete = ClearHistoryFinish(model, null),
                    showLoading = false
                )
            }
        }
    }
}
