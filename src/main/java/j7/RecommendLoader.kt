package j7

import com.dratedor.oversea.comic.model.Recommend
import com.dratedor.oversea.comic.ui.search.SearchViewModel
import state.AppState

/**
 * Deferred recommend fetch; the repository is read from the view model when invoke runs.
 * Loads recommendations only when the config's welfare flag is 1.
 */
class RecommendLoader(val viewModel: SearchViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val token = AppState.user?.accessToken
        // A missing config or a welfare value other than 1 gives an empty list rather than a load.
        val config = AppState.config ?: return emptyList<Recommend>()
        return if (config.welfare != 1) {
            emptyList<Recommend>()
        } else {
            viewModel.repository.getRecommend()
        }
    }
}
