/*
 * Loads the read-history rows for the given id from the history DAO, running the query on the IO
 * dispatcher and returning the ComicEntity list to the caller.
 */
package X6

import com.dratedor.oversea.comic.model.database.DBManager
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.dratedor.oversea.comic.ui.home.shelf.history.HistoryViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun readHistoryQuery(viewModel: HistoryViewModel, id: String): List<ComicEntity> {
    return withContext(Dispatchers.IO) { DBManager.comicDatabase.historyDao.getReadHistoryList(id) }
}
