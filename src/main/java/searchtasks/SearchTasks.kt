package searchtasks

import androidx.lifecycle.MutableLiveData
import codec.SearchHistoryCodec
import app.comic.task.LoginUtils
import com.dratedor.oversea.comic.api.RetrofitClient
import com.dratedor.oversea.comic.model.CatalogDetail
import com.dratedor.oversea.comic.ui.search.SearchViewModel
import j7.RecommendLoader
import j7.SearchResultLoader
import kotlin.coroutines.Continuation

// The search screen's request steps. Each stream of SearchViewModel is observed by the
// SearchActivityCallback kind SearchActivity.observeData pairs it with: hotWords 0 (first result
// page), results 1 (next result page), history 2 (recommended list), catalogs 3 (search history),
// guessLike 4 (catalogs), status 5 (hot words).

@Suppress("UNCHECKED_CAST")
private fun MutableLiveData<*>.post(value: Any?) {
    (this as MutableLiveData<Any?>).value = value
}

/** The hot search words. plat is the caller's platform code; the hot-word request sends no fields. */
class LoadSearchTagsRequest(val model: SearchViewModel, val plat: String, completion: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = model.repository.getHotWords()
}

class SearchTagsSuccess(val model: SearchViewModel, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) = model.statusData.post(value)
}

class SearchTagsError(val model: SearchViewModel, completion: Continuation<*>?) : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) = model.statusData.post(emptyList<Any>())
}

/** The catalogs, which the special keywords open. */
class CatalogRequest(val arity: Int, completion: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = RetrofitClient.apiService.getCatalog().apiData()
}

class CatalogSuccess(val model: SearchViewModel, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) = model.guessLikeData.post(value)
}

class CatalogError(val model: SearchViewModel, completion: Continuation<*>?) : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) = model.guessLikeData.post(emptyList<Any>())
}

/** The stored search history (key s_app_search_history). */
class HistoryRequest(val model: SearchViewModel, completion: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = SearchHistoryCodec.decode(LoginUtils.loadValue("", "s_app_search_history") as String?)
}

class HistorySuccess(val model: SearchViewModel, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) = model.catalogsData.post(value)
}

class HistoryError(val model: SearchViewModel, completion: Continuation<*>?) : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) = model.catalogsData.post(emptyList<Any>())
}

/** Nothing is left to do once the history is read. */
class HistoryComplete(val model: SearchViewModel, completion: Continuation<*>?) : suspend () -> Unit {
    override suspend fun invoke() {}
}

/** The recommended list (RecommendLoader: only when the config's welfare flag is 1). */
class GuessLikeRequest(val model: SearchViewModel, completion: Continuation<*>?) : suspend () -> Any? {
    override suspend fun invoke(): Any? = RecommendLoader(model).invoke()
}

class GuessLikeSuccess(val model: SearchViewModel, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) = model.historyData.post(value)
}

class GuessLikeError(val model: SearchViewModel, completion: Continuation<*>?) : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) = model.historyData.post(emptyList<Any>())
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
        model.hotWordsData.post(value)
        model.page++
    }
}

/** A failed search shows as no results. */
class KeywordSearchError(val model: SearchViewModel, completion: Continuation<*>?) : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) = model.hotWordsData.post(CatalogDetail())
}

typealias SearchResultAction = KeywordSearchSuccess
typealias SearchErrorAction = KeywordSearchError

/** A next result page; an empty one ends the list (SearchActivityCallback kind 1). */
class NextPageSuccess(val model: SearchViewModel, completion: Continuation<*>?) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        model.resultsData.post(value)
        model.page++
    }
}

class NextPageError(val model: SearchViewModel, completion: Continuation<*>?) : suspend (Exception) -> Unit {
    override suspend fun invoke(e: Exception) = model.resultsData.post(CatalogDetail())
}
