/*
 * Inserts comicEntity through historyDao on Dispatchers.IO. The function returns only after the
 * insert finishes, because withContext suspends until its block completes.
 */
package app.comic.read

import com.dratedor.oversea.comic.model.database.DBManager
import com.dratedor.oversea.comic.model.database.entity.ComicEntity
import com.dratedor.oversea.comic.ui.read.ReadViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReadViewModel.ReadHistorySaver(comicEntity: ComicEntity) {
    withContext(Dispatchers.IO) { DBManager.comicDatabase.historyDao.insert(comicEntity) }
}
