package app.comic.read

import com.dratedor.oversea.comic.model.database.DBManager
import com.dratedor.oversea.comic.ui.read.ReadViewModel

/**
 * History is keyed by user and comic; comicId is an Int here, unlike the String ids the fetchers
 * take.
 */
suspend fun ReadViewModel.ReadHistoryLoader(userId: String, comicId: Int) =
    DBManager.comicDatabase.historyDao.getReadHistory(userId, comicId)
