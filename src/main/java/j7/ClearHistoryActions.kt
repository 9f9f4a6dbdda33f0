package j7

import com.dratedor.oversea.comic.ui.search.SearchViewModel
import kotlin.coroutines.Continuation

/**
 * The cleared search history: ClearRecommendTask empties the history stream (mutableRecommend, which
 * SearchActivityCallback kind 3 shows), so the section hides and keywordList empties.
 */
typealias ClearHistorySuccess = ClearRecommendTask

/** Nothing is left to do once the history is cleared. */
class ClearHistoryFinish(val model: SearchViewModel, completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {}
}
