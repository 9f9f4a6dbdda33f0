package historytask

import com.dratedor.oversea.comic.model.database.DBManager
import com.dratedor.oversea.comic.ui.home.shelf.history.HistoryViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import state.AppState

/**
 * Removes the reading history of one comic ([id] is its comicId) for the current reader (the user,
 * or the device for guests); gives the number of rows removed.
 */
class RemoveHistoryRequest(val model: HistoryViewModel, val id: String, completion: Continuation<*>?) : suspend () -> Int {
    override suspend fun invoke(): Int = withContext(Dispatchers.IO) {
        val dao = DBManager.comicDatabase.historyDao
        val rows = dao.getReadHistoryList(AppState.user?.id ?: AppState.deviceId).filter { it.comicId.toString() == id }
        dao.deleteList(rows)
        rows.size
    }
}

/** Hands the number of removed rows to the page through removed. */
class RemoveHistorySuccess(val model: HistoryViewModel, completion: Continuation<*>?) : suspend (Int) -> Unit {
    override suspend fun invoke(count: Int) {
        model.removed.value = count
    }
}

/** Runs before the removal; the history page has nothing to prepare. */
class RemoveHistoryStart(val model: HistoryViewModel, completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {}
}
