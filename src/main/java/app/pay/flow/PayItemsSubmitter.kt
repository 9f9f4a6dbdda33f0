/*
 * Publishes the given chapter lock list to the view model's chapterState flow.
 */
package app.pay.flow

import com.dratedor.oversea.comic.ui.pay.PayViewModel

class PayItemsSubmitter(private val viewModel: PayViewModel) {
    suspend fun submit(locks: List<ChapterLockData>) {
        viewModel.chapterState.emit(locks)
    }
}
