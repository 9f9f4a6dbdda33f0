package X6

import com.dratedor.oversea.comic.model.database.DBManager
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.dratedor.oversea.comic.ui.home.shelf.history.HistoryViewModel

/**
 * Removes every given history entry through one DAO call.
 */
suspend fun deleteHistoryList(viewModel: HistoryViewModel, list: List<ComicEntity>) {
    DBManager.comicDatabase.historyDao.deleteList(list)
}
