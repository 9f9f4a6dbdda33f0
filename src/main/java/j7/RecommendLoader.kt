package j7

import com.dratedor.oversea.comic.ui.search.SearchViewModel

/**
 * Deferred recommend fetch; the repository is read from the view model when invoke runs.
 */
class RecommendLoader(val viewModel: SearchViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? = viewModel.repository.getRecommend()
}
