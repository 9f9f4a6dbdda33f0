package j7

import androidx.lifecycle.MutableLiveData
import com.dratedor.oversea.comic.ui.search.SearchViewModel
import kotlin.coroutines.Continuation

/**
 * The cleared search history: the history stream (catalogsData, which SearchActivityCallback kind 3
 * shows) gets an empty list, so the section hides and keywordList empties.
 */
class ClearHistorySuccess(val model: SearchViewModel, completion: Continuation<*>?) : suspend (Unit) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(result: Unit) {
        (model.catalogsData as MutableLiveData<Any?>).value = ArrayList<String>()
    }
}

/** Nothing is left to do once the history is cleared. */
class ClearHistoryFinish(val model: SearchViewModel, completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {}
}
