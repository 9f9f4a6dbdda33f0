package searchtasks

import androidx.lifecycle.MutableLiveData
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.CatalogDetail
import com.dratedor.oversea.comic.ui.search.SearchViewModel
import j7.RecommendLoader
import j7.SearchResultLoader
import kotlin.coroutines.Continuation

// The search screen's request steps that the j7 steps do not hold. SearchActivity.loadData's other
// steps are j7's: the stored history (LoadHistoryAction, SubmitHistoryList, ClearRecommendTask ->
// mutableRecommend), the catalogs (HistoryRequest below, SubmitResultsList, ClearOnErrorTask and
// ClearResultsTask -> mutableResults), the recommended list (GuessLikeRequest below,
// SubmitRecommendList, ClearRecommendList -> mutableHistory); a failed first result page resets
// mutableHotWords (ResetCatalogDetailAction, ResetHotWordsDetailAction), a failed next page
// mutableCatalog (ResetCatalogTask). The hot words go to status (SearchActivityCallback kind 5).

@Suppress("UNCHECKED_CAST")
private fun MutableLiveData<*>.post(value: Any?) {
    (this as MutableLiveData<Any?>).value = value
}

/** The hot search words. plat is the caller's platform code; the hot-word request sends no fields. */
class LoadSearchTagsRequest(val model: SearchViewModel, val plat: String, completion: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = model.repository.getHotWords()
}

class SearchTagsSuccess(val model: SearchViewModel, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        model.statusData.post(value)
    }
}

class SearchTagsError(val model: SearchViewModel, completion: Continuation<*>?) : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) {
        model.statusData.post(emptyList<Any>())
    }
}

/** The catalogs, which the special keywords open (SubmitResultsList hands them on). */
class HistoryRequest(val model: SearchViewModel, completion: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = RetrofitClient.apiService.getCatalog().apiData()
}

/** The recommended list (RecommendLoader: only when the config's welfare flag is 1). */
class GuessLikeRequest(val model: SearchViewModel, completion: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = RecommendLoader(model).invoke()
}

/** The first result page of keyword. */
class SearchKeywordAction(val model: SearchViewModel, val keyword: String, completion: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = SearchResultLoader(model, keyword).invoke()
}

/** The first result page of the view model's keyword. */
class KeywordSearchRequest(val model: SearchViewModel, completion: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = SearchResultLoader(model, model.keyword).invoke()
}

/** A first result page; the next load asks for the page after it. */
class KeywordSearchSuccess(val model: SearchViewModel, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        model.mutableHotWords.update(value as CatalogDetail)
        model.page++
    }
}

typealias SearchResultAction = KeywordSearchSuccess

/** A next result page; an empty one ends the list (SearchActivityCallback kind 1). */
class NextPageSuccess(val model: SearchViewModel, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        model.mutableCatalog.update(value as CatalogDetail)
        model.page++
    }
}
