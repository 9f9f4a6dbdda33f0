/*
 * When a chapter load fails, emits an empty lock list to chapterState.
 */
package app.pay.flow

import com.dratedor.oversea.comic.ui.pay.PayViewModel

class ChapterErrorReporter(private val viewModel: PayViewModel) {
    suspend fun report(error: Exception) {
        viewModel.chapterState.emit(emptyList<ChapterLockData>())
    }
}
