/*
 * Reads the read history of userId and comicId from historyDao, switching to Dispatchers.IO so the
 * query runs off the caller's thread.
 */
package app.comic.read

import com.dratedor.oversea.comic.model.database.DBManager
import com.dratedor.oversea.comic.ui.read.ReadViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReadViewModel.ReadHistoryLoader(userId: String, comicId: Int) =
    withContext(Dispatchers.IO) { DBManager.comicDatabase.historyDao.getReadHistory(userId, comicId) }
