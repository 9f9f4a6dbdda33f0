/*
 * Publishes an empty chapter lock list to the view model's chapterState flow.
 */
package app.pay.flow

import com.dratedor.oversea.comic.ui.pay.PayViewModel

class ChapterEmptyReporter(private val viewModel: PayViewModel) {
    suspend fun report() {
        viewModel.chapterState.emit(emptyList<ChapterLockData>())
    }
}
