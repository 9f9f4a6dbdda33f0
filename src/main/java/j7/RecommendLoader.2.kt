package j7

import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.ui.search.SearchViewModel
import state.AppState

// Loads recommendations only when the config's welfare flag is 1.
class RecommendLoader(private val model: SearchViewModel) {
    suspend fun load(): List<Recommend> {
        val token = AppState.user?.accessToken
        // A missing config or a welfare value other than 1 gives an empty list rather than a load.
        val config = AppState.config ?: return emptyList<Recommend>()
        return if (config.welfare != 1) {
            emptyList<Recommend>()
        } else {
            model.repository.loadRecommends()
        }
    }
}
