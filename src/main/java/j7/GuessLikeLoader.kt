/*
 * Suspending loader that fetches recommendations from the view model's repository.
 */
package j7

import com.dratedor.oversea.comic.ui.search.SearchViewModel

class GuessLikeLoader(val viewModel: SearchViewModel) : suspend () -> Any? {
    override suspend fun invoke(): Any? = viewModel.repository.getRecommend()
}
