/*
 * When pay items fail to load, emits an empty chapter lock list to the view model's
 * chapterErrorState.
 */
package app.pay.flow

import com.dratedor.oversea.comic.ui.pay.PayViewModel

class PayItemsErrorReporter(private val viewModel: PayViewModel) {
    suspend fun report(error: Exception) {
        viewModel.chapterErrorState.emit(emptyList<ChapterLockData>())
    }
}
