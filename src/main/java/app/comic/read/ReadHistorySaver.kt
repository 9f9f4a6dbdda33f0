package app.comic.read

import com.dratedor.oversea.comic.model.database.DBManager
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.dratedor.oversea.comic.ui.read.ReadViewModel

/**
 * Writes the given entity through the history DAO and suspends until the insert returns.
 */
suspend fun ReadViewModel.ReadHistorySaver(comicEntity: ComicEntity) {
    DBManager.comicDatabase.historyDao.insert(comicEntity)
}
