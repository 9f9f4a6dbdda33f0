/*
 * Loads the current reader's history from the local comic database, keyed by the user id or, when
 * no user or id is set, by the device id.
 */
package O6

import com.dratedor.oversea.comic.model.database.DBManager
import com.dratedor.oversea.comic.ui.home.hot.popular.PopularViewModel
import state.AppState

class ReadHistoryLoader(private val viewModel: PopularViewModel) {

    suspend operator fun invoke(): List<*>? {
        // 已登录取用户 id，未登录取访客 id
        val userId: String = AppState.user?.id ?: AppState.deviceId
        val readHistoryList = DBManager.comicDatabase.historyDao.getReadHistoryList(userId)
        // An empty result is turned into null, so callers handle a single no-history case.
        return if (readHistoryList.isNullOrEmpty()) null else readHistoryList
    }
}
