package X6

import com.dratedor.oversea.comic.model.database.DBManager
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.dratedor.oversea.comic.ui.home.shelf.history.HistoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Removes every given history entry through one DAO call.
 */
suspend fun deleteHistoryList(viewModel: HistoryViewModel, list: List<ComicEntity>) {
    withContext(Dispatchers.IO) { DBManager.comicDatabase.historyDao.deleteList(list) }
}

/** After a removal: tells the history page to leave selection mode and reload (HistoryObserver kind 1). */
suspend fun onHistoryDeleted(viewModel: HistoryViewModel) {
    viewModel.clearStatusLiveData.value = true
}
